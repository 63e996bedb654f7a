/*
 * Shows one tone option as a pager page. newInstance copies the tone's type, text and key into the
 * fragment arguments. onCreateView reads them back to fill a label and a body, and the use button
 * reports the text and key to the listener the owner sets. The listener is a plain field and is
 * not kept in the arguments, so whoever recreates the fragment must set it again.
 */
package com.ralmelor.bc.ui.ai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralmelor.bc.R;
import com.ralmelor.bc.business.ai.model.AiToneModel;

public class ToneFragment extends Fragment {
    /**
     * These keys index the arguments Bundle, which the framework keeps when it recreates the
     * fragment, unlike the listener field.
     */
    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_KEY = "arg_key";

    public interface OnToneSelectedListener {
        void onToneSelected(String tone, String key);
    }

    /**
     * This field is null after recreation until the owner sets it again, and clicks before then do
     * nothing.
     */
    private OnToneSelectedListener listener;

    public static ToneFragment newInstance(AiToneModel toneModel) {
        ToneFragment fragment = new ToneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, toneModel.getType());
        args.putString(ARG_TEXT, toneModel.getText());
        args.putString(ARG_KEY, toneModel.getKey());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tone, container, false);
        TextView toneTypeText = view.findViewById(R.id.toneTypeText);
        TextView toneContentText = view.findViewById(R.id.toneContentText);
        final Bundle args = getArguments();
        if (args != null) {
            // Despite its name this holds the tone key, which only picks the label prefix; the
            // visible label comes from ARG_TYPE.
            String type = args.getString(ARG_KEY);
            // Prefix the tone label with the emoji matching its key
            toneTypeText.setText(getType(type, args.getString(ARG_TYPE)));
            toneContentText.setText(args.getString(ARG_TEXT));
        }
        Button useToneButton = view.findViewById(R.id.buttonUseTone);
        useToneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // args is captured once when the view is created, and both checks stop a click
                // from reaching a missing listener or missing arguments.
                if (listener != null && args != null) {
                    listener.onToneSelected(args.getString(ARG_TEXT),args.getString(ARG_KEY));
                }
            }
        });
        return view;
    }


    /**
     * Picks a prefix by key and puts it before the type label; any key other than the four listed
     * gets the default prefix, so key CASUAL with type Casual becomes the default prefix, a space,
     * then Casual. The key must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public String getType(String key, String type){
        switch(key){
            case "FRIENDLY":
                return "\uD83E\uDE84 " + type;
            case "PROFESSIONAL":
                return "✍️ " + type;
            case "WARM":
                return "\uD83E\uDDF8 " + type;
            case "REFLECTIVE":
                return "\uD83E\uDDE0 " + type;
            default:
                return "\uD83D\uDCAC " + type;
        }
    }

    public void setOnToneSelectedListener(OnToneSelectedListener listener) {
        this.listener = listener;
    }
}
