/*
 * Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.CaptureFragment (not served by any registry), as an
 * androidx Fragment. This machine has no camera: the preview is an empty view, and the only "camera read" is a
 * value a run supplies in nextValue (used once), handed to the AnalyzeCallback when the fragment resumes.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    /** The code the stand-in camera reads next; null while nothing is in front of it. */
    public static volatile String nextValue;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        String value = nextValue;
        if (value != null && analyzeCallback != null) {
            nextValue = null;
            analyzeCallback.onAnalyzeSuccess(null, value);
        }
    }
}
