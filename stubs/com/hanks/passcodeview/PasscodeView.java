/*
 * Stand-in for PasscodeView of com.hanks:passcodeview (not served by the registry here): a number
 * pad with a tip line and one dot per digit, holding the fields the app's code sets. In the set
 * mode it takes the code twice and hands it to the listener when both entries agree; in the check
 * mode it compares the digits with the stored code and hands them on when they match. A mismatch
 * clears the digits, shows why in the tip line and calls the listener's onCancel.
 */
package com.hanks.passcodeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.passcode.PasscodeInputCallback;

public class PasscodeView extends LinearLayout {
    /** The number of digits in a code. */
    public int S = 4;
    /** The stored code that the check mode compares with. */
    public String b = "";
    /** The mode: 0 sets a new code, 1 checks the stored one. */
    public int a0 = 0;
    /** Gets the code once it is set or matched. */
    public PasscodeInputCallback c;

    static final String TIP_ENTER = "Enter the passcode";
    static final String TIP_REPEAT = "Enter the passcode again";
    static final String TIP_NO_MATCH = "The passcodes do not match, try again";
    static final String TIP_WRONG = "Wrong passcode, try again";

    private final TextView tip;
    private final TextView dots;
    private final StringBuilder digits = new StringBuilder();
    /** In the set mode, the first entry, waiting for its repeat. */
    private String first;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tip = text(TIP_ENTER, 16);
        addView(tip);
        dots = text("", 28);
        addView(dots);
        String[] rows = {"123", "456", "789", " 0\u232b"};
        for (String row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            for (char key : row.toCharArray()) {
                TextView button = text(String.valueOf(key), 24);
                button.setLayoutParams(new LayoutParams(dp(72), dp(64)));
                if (key != ' ') {
                    button.setOnClickListener(v -> press(key));
                }
                line.addView(button);
            }
            addView(line);
        }
        showDots();
    }

    private TextView text(String value, int size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, dp(8));
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void press(char key) {
        if (key == '\u232b') {
            if (digits.length() > 0) digits.deleteCharAt(digits.length() - 1);
        } else if (digits.length() < S) {
            digits.append(key);
        }
        showDots();
        if (digits.length() == S) {
            String code = digits.toString();
            digits.setLength(0);
            showDots();
            complete(code);
        }
    }

    private void complete(String code) {
        if (a0 == 1) {
            if (code.equals(b)) {
                succeed(code);
            } else {
                refuse(TIP_WRONG);
            }
        } else if (first == null) {
            first = code;
            tip.setText(TIP_REPEAT);
        } else if (first.equals(code)) {
            first = null;
            succeed(code);
        } else {
            first = null;
            refuse(TIP_NO_MATCH);
        }
    }

    private void succeed(String code) {
        tip.setText(TIP_ENTER);
        if (c != null) c.onPasscodeEntered(code);
    }

    private void refuse(String why) {
        tip.setText(why);
        if (c != null) c.onCancel();
    }

    private void showDots() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < S; i++) shown.append(i < digits.length() ? '\u25cf' : '\u25cb');
        dots.setText(shown);
    }
}
