/*
 * Supplies a SiteEditPresenterImpl with seven interactor fields from six providers, which are
 * passed in at construction either directly or through the static create factory. injectMembers
 * hands off to injectPresenter, which throws on a null presenter before any provider is called and
 * then pulls one value per field. The preference provider is read twice, once for
 * preferenceInteractor and once for configInteractor.
 */
package com.dalsaria.launcher.ui.main.dialog.siteedit;

import com.dalsaria.launcher.bll.interactor.contract.shortcut.ShortcutInteractor;
import com.dalsaria.launcher.bll.interactor.contract.AppInfoInteractor;
import com.dalsaria.launcher.bll.interactor.contract.FolderInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PasswordInteractor;
import com.dalsaria.launcher.bll.interactor.contract.PreferenceInteractor;
import com.dalsaria.launcher.bll.interactor.contract.ThirdpartAppInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SiteEditPresenterMembersInjector implements MembersInjector<SiteEditPresenterImpl> {
  private final Provider<PreferenceInteractor> preferenceInteractorProvider;
  private final Provider<ShortcutInteractor> shortcutInteractorProvider;
  private final Provider<FolderInteractor> folderInteractorProvider;
  private final Provider<ThirdpartAppInteractor> thirdpartAppInteractorProvider;
  /**
   * This PasswordInteractor provider fills the presenter field named switchInteractor, which the
   * presenter asks whether third-party names are enabled.
   */
  private final Provider<PasswordInteractor> switchInteractorProvider;
  private final Provider<AppInfoInteractor> appInfoInteractorProvider;

  public SiteEditPresenterMembersInjector(
      Provider<PreferenceInteractor> preferenceInteractorProvider,
      Provider<ShortcutInteractor> shortcutInteractorProvider,
      Provider<FolderInteractor> folderInteractorProvider,
      Provider<ThirdpartAppInteractor> thirdpartAppInteractorProvider,
      Provider<PasswordInteractor> switchInteractorProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    this.preferenceInteractorProvider = preferenceInteractorProvider;
    this.shortcutInteractorProvider = shortcutInteractorProvider;
    this.folderInteractorProvider = folderInteractorProvider;
    this.thirdpartAppInteractorProvider = thirdpartAppInteractorProvider;
    this.switchInteractorProvider = switchInteractorProvider;
    this.appInfoInteractorProvider = appInfoInteractorProvider;
  }

  /**
   * Takes the providers in the constructor's order and only passes them on; each provider type
   * differs, so a call with the arguments out of order fails to compile.
   */
  public static MembersInjector<SiteEditPresenterImpl> create(
      Provider<PreferenceInteractor> preferenceInteractorProvider,
      Provider<ShortcutInteractor> shortcutInteractorProvider,
      Provider<FolderInteractor> folderInteractorProvider,
      Provider<ThirdpartAppInteractor> thirdpartAppInteractorProvider,
      Provider<PasswordInteractor> switchInteractorProvider,
      Provider<AppInfoInteractor> appInfoInteractorProvider) {
    return new SiteEditPresenterMembersInjector(
        preferenceInteractorProvider,
        shortcutInteractorProvider,
        folderInteractorProvider,
        thirdpartAppInteractorProvider,
        switchInteractorProvider,
        appInfoInteractorProvider);
  }

  @Override
  public void injectMembers(SiteEditPresenterImpl instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(SiteEditPresenterImpl presenter) {
    // The null check comes first, so a null presenter causes no provider to be called.
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the presenter's package-private fields directly, which works only because this class is
    // in the presenter's package; making those fields private would break it.
    presenter.preferenceInteractor = preferenceInteractorProvider.get();
    presenter.shortcutInteractor = shortcutInteractorProvider.get();
    presenter.folderInteractor = folderInteractorProvider.get();
    presenter.thirdpartAppInteractor = thirdpartAppInteractorProvider.get();
    presenter.switchInteractor = switchInteractorProvider.get();
    presenter.appInfoInteractor = appInfoInteractorProvider.get();
    // configInteractor gets its own get() call on the same provider, so it is the same object as
    // preferenceInteractor only if that provider returns a shared instance.
    presenter.configInteractor = preferenceInteractorProvider.get();
  }
}
