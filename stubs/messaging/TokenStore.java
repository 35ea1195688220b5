// Stands in for firebase-messaging's TopicsStore view of the current token used by TopicsSubscriber.
package messaging;

/** The current token of the install, or null before one was fetched. */
public final class TokenStore {
    private final MessagingState state;
    private final String scope;

    public TokenStore(MessagingState state, String scope) {
        this.state = state;
        this.scope = scope;
    }

    public String currentToken() {
        return state.getToken(scope);
    }
}
