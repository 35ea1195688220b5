// Stand-in for an engine.io transport's private listener holding its transport.
package transports;

public final class PipeHolder {
    public final Pipe pipe;

    public PipeHolder(Pipe pipe) {
        this.pipe = pipe;
    }
}
