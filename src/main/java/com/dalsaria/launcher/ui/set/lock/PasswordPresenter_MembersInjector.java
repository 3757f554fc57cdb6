/*
 * Dagger injector that sets the interactor field of a PasswordPresenterImpl from a provider;
 * create wraps the provider and injectMembers does the assignment.
 */
package com.dalsaria.launcher.ui.set.lock;

import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordPresenter_MembersInjector implements MembersInjector<PasswordPresenterImpl> {
    private final Provider<PasswordInteractor> interactorProvider;

    public PasswordPresenter_MembersInjector(Provider<PasswordInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<PasswordPresenterImpl> create(Provider<PasswordInteractor> interactorProvider) {
        return new PasswordPresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(PasswordPresenterImpl instance) {
        // A null instance fails fast with NullPointerException instead of being silently skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Writes the package-private field directly, which only works because this class sits
            // in the same package as the presenter.
            instance.interactor = this.interactorProvider.get();
        }
    }
}
