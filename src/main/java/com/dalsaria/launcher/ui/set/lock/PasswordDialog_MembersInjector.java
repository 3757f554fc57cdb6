/*
 * Dagger injector that fills the presenter field of a PasswordDialog from a provider; create wraps
 * the provider and injectMembers assigns it.
 */
package com.dalsaria.launcher.ui.set.lock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordDialog_MembersInjector implements MembersInjector<PasswordDialog> {
    private final Provider<PasswordContract.PasswordPresenter> presenterProvider;

    public PasswordDialog_MembersInjector(Provider<PasswordContract.PasswordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PasswordDialog> create(Provider<PasswordContract.PasswordPresenter> presenterProvider) {
        return new PasswordDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PasswordDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get() again, so dialogs share one presenter only if the
            // provider's binding returns the same instance.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
