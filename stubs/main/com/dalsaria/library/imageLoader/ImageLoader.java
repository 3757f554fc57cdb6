// Stand-in for the maker's image-loader library: hands each load to the registered strategy.
package com.dalsaria.library.imageLoader;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private volatile ImageLoaderStrategy strategy;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setStrategy(ImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public void load(ImageConfig config) {
        strategy.load(config);
    }
}
