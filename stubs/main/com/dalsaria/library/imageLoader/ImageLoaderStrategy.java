// Stand-in for the maker's image-loader library: the engine behind ImageLoader.
package com.dalsaria.library.imageLoader;

public interface ImageLoaderStrategy<T extends ImageConfig> {
    void load(T config);
}
