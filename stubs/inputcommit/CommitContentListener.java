// Stands in for androidx.core's InputConnectionCompat.OnCommitContentListener; implementers receive the
// content in their own commitContent(ContentInfoWrapper, int, Bundle).
package inputcommit;

/** Marks a receiver of content committed by an IME. */
public interface CommitContentListener {
}
