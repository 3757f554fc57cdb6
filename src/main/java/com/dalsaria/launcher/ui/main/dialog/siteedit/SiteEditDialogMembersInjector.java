/*
 * Supplies a SiteEditDialog with its presenter: injectMembers hands off to injectDialog, which
 * rejects a null dialog and then sets the presenter field from the provider given at construction.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import com.dalsaria.launcher.ui.main.dialog.siteedit.SiteEditContract.SiteEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SiteEditDialogMembersInjector implements MembersInjector<SiteEditDialog> {
  private final Provider<SiteEditPresenter> presenterProvider;

  public SiteEditDialogMembersInjector(Provider<SiteEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SiteEditDialog> create(Provider<SiteEditPresenter> presenterProvider) {
    return new SiteEditDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SiteEditDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(SiteEditDialog dialog) {
    if (dialog == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether dialogs share one presenter depends on the
    // provider's scope.
    dialog.presenter = presenterProvider.get();
  }
}
