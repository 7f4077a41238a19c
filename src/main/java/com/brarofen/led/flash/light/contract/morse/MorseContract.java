/*
 * Defines the Morse screen's contract. The view gets highlight positions, the encoded message and
 * enabled or playing states. The presenter takes toggle, text and close requests.
 */
package com.brarofen.led.flash.light.contract.morse;

import com.brarofen.led.flash.light.contract.base.BaseContract;

public interface MorseContract {

    interface MorseView extends BaseContract.BaseView {

        void showPlayedText(int value);

        void showMessage(String value);

        void showPlayedMorse(int value);

        void setPlaying(boolean playing);

        void setPlayEnabled(boolean enabled);

        void setInputEnabled(boolean enabled);

        void finish();
    }

    interface Presenter extends BaseContract.Presenter<MorseView> {

        void toggle();

        void setMessage(String value);

        void close();
    }

}
