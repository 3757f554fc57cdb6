package com.dalsaria.launcher.bll.interactor.contract.base;

import com.dalsaria.launcher.bll.interactor.contract.ThirdpartAppInteractor;
import com.dalsaria.launcher.bll.interactor.home.contract.RecommendAppInteractor;

/**
 * Combines the recommended-app request and the third-party catalogue lookup in one contract.
 */
public interface RecommendThirdpartAppInteractor extends RecommendAppInteractor, ThirdpartAppInteractor {
}
