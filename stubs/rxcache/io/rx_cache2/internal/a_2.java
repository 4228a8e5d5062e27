// Stand-in for RxCache (io.rx_cache2, JitPack, not served), obfuscated as a_2 (RxCache) with its
// Builder a_3. Only the builder option the app sets is kept; nothing in the app reads a cache.
package io.rx_cache2.internal;

public final class a_2 {
    private a_2() {
    }

    public static final class a_3 {
        private boolean useExpiredDataIfLoaderNotAvailable;

        // useExpiredDataIfLoaderNotAvailable
        public a_3 a(boolean useExpired) {
            this.useExpiredDataIfLoaderNotAvailable = useExpired;
            return this;
        }
    }
}
