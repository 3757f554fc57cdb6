// Stand-in for the maker's mvparchitecture library interface (not published).
package com.dalsaria.mvparchitecture.presenter;

public interface Presenter {
}
