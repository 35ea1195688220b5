// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener as the R8 copy of its
// performReceiveContent lambda (MultiTaskRunner.commitContent) implements it: that copy takes the
// ContentInfoWrapper stand-in, since R8 inlined InputContentInfoCompat's accessors down to its private
// mImpl (core 1.5.0, served).
package inputcommit;

/** Marks a receiver of content committed by an IME. */
public interface CommitContentListener {
}
