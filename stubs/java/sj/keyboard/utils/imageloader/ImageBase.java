// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.utils.imageloader;

public final class ImageBase {
    private ImageBase() {
    }

    /** Where an image comes from; toUri makes "scheme://path". */
    public enum Scheme {
        DRAWABLE("drawable");

        private final String scheme;

        Scheme(String scheme) {
            this.scheme = scheme;
        }

        public String toUri(String path) {
            return scheme + "://" + path;
        }
    }
}
