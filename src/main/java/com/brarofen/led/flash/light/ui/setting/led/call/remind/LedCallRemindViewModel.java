/*
 * Holds the call-reminder settings as LiveData. On construction it reads the enabled state,
 * duration and flash level from FlashlightReminderSettings. Each setter writes the setting first
 * and then publishes the new value to observers.
 */
package com.brarofen.led.flash.light.ui.setting.led.call.remind;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.brarofen.led.flash.light.settings.FlashlightReminderSettings;
import com.core.flashlight.plugin.level.Levels;

public class LedCallRemindViewModel extends AndroidViewModel {

    private FlashlightReminderSettings settings;

    private MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    private MutableLiveData<Long> duration = new MutableLiveData<>();
    private MutableLiveData<Levels.Level> level = new MutableLiveData<>();

    public LedCallRemindViewModel(Application application) {
        super(application);
        loadSettings();
    }

    private void loadSettings() {
        Application context = getApplication();
        settings = new FlashlightReminderSettings(context);
        enabled.setValue(settings.isCallReminderEnabled());
        duration.setValue(settings.getCallReminderDuration());
        level.setValue(settings.getTwinkleFrequency());
    }

    public LiveData<Boolean> getEnabled() {
        return enabled;
    }

    /**
     * The new state is the negation of the stored setting, not of the LiveData value, so it flips
     * whatever was last saved.
     */
    public void toggleEnabled() {
        final boolean isEnabled = !settings.isCallReminderEnabled();
        settings.setCallReminderEnabled(isEnabled);
        enabled.setValue(isEnabled);
    }

    public LiveData<Long> getDuration() {
        return duration;
    }

    public void setDuration(long milliseconds) {
        settings.setCallReminderDuration(milliseconds);
        duration.setValue(milliseconds);
    }

    public LiveData<Levels.Level> getLevel() {
        return level;
    }

    public void setLevel(Levels.Level level) {
        // Null becomes LEVEL_ONE, so this call never leaves the stored level or the LiveData null.
        if (level == null) level = Levels.Level.LEVEL_ONE;
        settings.setTwinkleFrequency(level);
        // setValue must run on the main thread, and active observers are notified from inside this
        // call.
        this.level.setValue(level);
    }
}
