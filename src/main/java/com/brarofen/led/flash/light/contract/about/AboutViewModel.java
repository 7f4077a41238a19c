/*
 * Reads the app's icon, label and version name, plus two strings from the manifest meta-data, once
 * in the constructor, and keeps them for the about screen. The icon, label and version go into
 * LiveData holders. The two strings are plain final fields.
 */
package com.brarofen.led.flash.light.contract.about;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class AboutViewModel extends AndroidViewModel {

    private final MutableLiveData<Drawable> icon = new MutableLiveData<>();

    private final MutableLiveData<String> appName = new MutableLiveData<>();

    private final MutableLiveData<String> versionName = new MutableLiveData<>();

    private final String emailFeedback;

    private final String privacyPolicyUrl;

    public AboutViewModel(Application application) {
        super(application);
        final PackageManager packageManager = application.getPackageManager();
        final ApplicationInfo applicationInfo;
        try {
            // GET_META_DATA is needed so that applicationInfo.metaData is filled in for the two
            // string lookups below.
            applicationInfo = packageManager.getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            // If the lookup of this app's own package fails, it becomes an unchecked exception, so
            // construction stops instead of leaving fields unset.
            throw new RuntimeException(e);
        }
        final Bundle metaData = applicationInfo.metaData;

        emailFeedback = metaData.getString("about.EMAIL_FEEDBACK");
        privacyPolicyUrl = metaData.getString("about.URL_PRIVACY_POLICY");
        // setValue, not postValue, is used so the values are present once the constructor returns;
        // this means construction must happen on the main thread.
        icon.setValue(packageManager.getApplicationIcon(applicationInfo));
        appName.setValue(packageManager.getApplicationLabel(applicationInfo).toString());
        try {
            versionName.setValue(packageManager.getPackageInfo(application.getPackageName(), 0).versionName);
        } catch (final PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }


}
