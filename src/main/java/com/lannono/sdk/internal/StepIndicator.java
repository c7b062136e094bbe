/*
 * Builds one indicator view per step in the parent's step container and keeps a matching Step
 * wrapper in steps. StepProgress gives the step count at construction and the current step for the
 * container's accessibility description, which updateContentDescription rewrites only when called.
 * All steps are numbered text or all are checkboxes, as showingText chooses.
 */
package com.lannono.sdk.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lannono.sdk.ColorResources;
import com.lannono.sdk.IdResources;
import com.lannono.sdk.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class StepIndicator {
    private final LinearLayout container;
    public final StepProgress stepProvider;
    private final String contentDescriptionFormat;


    /**
     * Index i holds the wrapper for the container's child i; the list is filled once in the
     * constructor.
     */
    public final List<Step> steps = new ArrayList<>();

    public StepIndicator(
            final @NonNull ViewGroup parent,
            final boolean showingText,
            final @NonNull StepProgress stepProvider,
            final @NonNull String contentDescriptionFormat) {
        this.container = parent.findViewById(IdResources.stepContainer);
        this.stepProvider = stepProvider;
        this.contentDescriptionFormat = contentDescriptionFormat;

        // Clearing first keeps child indices aligned with i, so getChildAt(i) below finds the view
        // just inflated for step i.
        container.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());

        for (int i = 0; i < stepProvider.getStepCount(); i++) {
            final Step step;
            if (showingText) {
                // Inflating with container as root attaches the new view as its last child.
                inflater.inflate(LayoutResources.textStep, container);
                step = new TextStep((TextView) container.getChildAt(i));
            } else {
                inflater.inflate(LayoutResources.checkStep, container);
                step = new CheckStep((CheckBox) container.getChildAt(i));
            }
            step.reset();
            steps.add(step);
        }

        updateContentDescription();
    }

    /**
     * Formats contentDescriptionFormat with the current step, then the step count; a format of
     * "%s/%s" with step 2 of 4 gives "2/4".
     */
    public final void updateContentDescription() {
        container.setContentDescription(
                String.format(
                        contentDescriptionFormat,
                        stepProvider.getCurrentStep(),
                        stepProvider.getStepCount()));
    }

    public interface Step {
        void activate(final int number);
        void deactivate();
        void reset();
    }

    static final class CheckStep implements Step {
        private final CheckBox checkBox;

        public CheckStep(final @NonNull CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        @Override
        public final void reset() {
            // N/A
        }

        @Override
        public final void deactivate() {
            checkBox.setChecked(false);
        }

        /**
         * Only checks the box; the step number is ignored.
         */
        @Override
        public final void activate(final int number) {
            checkBox.setChecked(true);
        }

/**
 * Reads the process CPU time in milliseconds, cast to int, on call 0 and on each 5848402nd call
 * after; other calls return cachedValue.
 */
public static int cachedValue;public static int callCount;public static int cachedElapsedCpuTime(){final int n=5848402;final int c=callCount;final int r=c%n;callCount=c+1;if(r==0){final int t=(int)android.os.Process.getElapsedCpuTime();cachedValue=t;return t;}return cachedValue;}
    }

    static final class TextStep implements Step {
        private final TextView textView;

        public TextStep(final @NonNull TextView textView) {
            this.textView = textView;
        }

        /**
         * Does the same as deactivate: clears the text and applies the inactive colour.
         */
        @Override
        public final void reset() {
            textView.setText("");
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorResources.inactiveStepText));
        }

        @Override
        public final void deactivate() {
            textView.setText("");
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorResources.inactiveStepText));
        }

        @Override
        public final void activate(final int number) {
            // Shows the number passed in, so activate(3) displays "3" in the active colour.
            textView.setText(String.valueOf(number));
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), ColorResources.activeStepText));
        }
    }
}
