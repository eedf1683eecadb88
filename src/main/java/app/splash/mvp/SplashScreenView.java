/*
 * View contract that adds display of the fetched version configuration to BaseView.
 */
package app.splash.mvp;

import app.call.ui.BaseView;

import com.welvarex.data.model.VersionConfiguration;

public interface SplashScreenView extends BaseView {
  void showVersionConfiguration(VersionConfiguration response);
}
