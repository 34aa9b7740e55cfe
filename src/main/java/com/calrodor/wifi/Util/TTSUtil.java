/*
 * Speaks a stored message through the platform text-to-speech engine. The constructor starts the
 * engine, and its init callback sets Korean, then speaks the message one second later. The message
 * is read when the delayed speech runs, so setMsg after construction still counts. dispose stops
 * and shuts down the engine.
 */
package com.calrodor.wifi.Util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSUtil {
    TextToSpeech mTTS;
    /**
     * Empty by default, so a TTSUtil built without a message speaks nothing unless setMsg is
     * called before the delayed speech runs.
     */
    String msg = "";

    public TTSUtil(Context mContext) {
        mTTS = new TextToSpeech(mContext, mTTSListener);
    }

    public TTSUtil(Context mContext, String msg) {
        mTTS = new TextToSpeech(mContext, mTTSListener);
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    TextToSpeech.OnInitListener mTTSListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                //Setting speech Language
                int result = mTTS.setLanguage(Locale.KOREAN);

                // A missing or unsupported Korean voice is only logged, and speakOut still runs.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    L.d("TTS", "This Language is not supported");
                }

                speakOut();

            } else {
                L.d("TTS", "Initilization Failed!");
            }

        }
    };

    public void speakOut() {
        // The Handler binds to the Looper of the thread running onInit, and speech starts 1000 ms
        // later with any queued speech flushed.
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Uses the four-argument speak on API 21 and later, with no params and no
                // utterance id, and the older three-argument form below that.
                if (Build.VERSION.SDK_INT >= 21) {
                    mTTS.speak(msg, TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    mTTS.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000);

    }

    /**
     * Stops speech and shuts down the engine; after this the instance cannot speak again.
     */
    public void dispose() {
        if (mTTS != null) {
            mTTS.stop();
            mTTS.shutdown();
        }
    }
}
