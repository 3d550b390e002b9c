/*
 * An on-screen keyboard fragment with 26 letter keys in QWERTY order plus punctuation, space,
 * delete, shift, symbol and confirm keys. Each key has its own listener object that calls back
 * into this fragment. Typed characters go into a private buffer that is mirrored into an external
 * EditText; once the buffer is longer than 15 characters, only the last 15 are shown behind an
 * ellipsis. onCreateView creates the buffer and the key array, onViewCreated binds the keys, and
 * setInputField must be called before any key edits text. The same 26 buttons are relabelled to
 * switch between upper case, lower case and symbols.
 */
package com.velmevex.cmfb.weather.view;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.velmevex.cmfb.aqi.ui.ScreenMetrics;
import com.velmevex.cmfb.weather.LayoutIds;
import com.velmevex.cmfb.weather.ViewIds;

public class FragmentKeyboard extends Fragment implements View.OnLongClickListener {
    /**
     * All three label arrays are indexed by key position, so each must hold at least 26 entries,
     * one per letter button.
     */
    public static final char UPPER_KEYS[] = {'Q', 'W', 'E', 'R', 'T', 'Y',
            'U', 'I', 'O', 'P', 'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L',
            'Z', 'X', 'C', 'V', 'B', 'N', 'M',};
    public static final char LOWER_KEYS[] = {'q', 'w', 'e', 'r', 't', 'y',
            'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l',
            'z', 'x', 'c', 'v', 'b', 'n', 'm',};

    public static final char SYMBOL_KEYS[] = {'1', '2', '3', '4', '5', '6', '7',
            '8', '9', '0', '/', ':', ';', '(', ')', '#', '&', '!', '?', '"',
            '"', '~', '*', '^', '{', '}',};

    private Button[] keyButtons;
    boolean upperCase = true;
    boolean symbolMode = false;
    private Button switchButton;

    private EditText inputField;
    private StringBuilder textBuffer;
    private OnTextResultListener listener;

    // The field shows at most the last 15 characters, so the display cursor is mapped to the buffer index.
    void appendChar(char c) {
        // Inserts at the cursor and needs setInputField to have been called. Past 15 characters,
        // display index 0 is the ellipsis, so display position p maps to buffer index
        // (length-15)-1+p.
        int start = inputField.getSelectionStart();
        int len = textBuffer.length() - 15;
        int insertAt;
        // For example, a 20-character buffer with the cursor at display 10 inserts at buffer index
        // 5-1+10 = 14. The cursor stays at 10 because the visible window also shifts left by one.
        if (len > 0) {
            len--;
            insertAt = len + start;
        } else {
            // With no ellipsis, display and buffer indices match, so the character goes in at the
            // cursor and the cursor moves one place right.
            insertAt = start++;
        }
        textBuffer.insert(insertAt, c);

        refreshInputText();
        inputField.setSelection(start);
    }

    /**
     * Letter buttons fill keyButtons in the same order as UPPER_KEYS. The other keys get fixed
     * listeners and 20 px scaled text, and erase also handles long clicks to clear everything.
     */
    private void bindKeys(View root) {
        keyButtons[0] = ((Button) root.findViewById(ViewIds.q));
        keyButtons[1] = ((Button) root.findViewById(ViewIds.w));
        keyButtons[2] = ((Button) root.findViewById(ViewIds.e));
        keyButtons[3] = ((Button) root.findViewById(ViewIds.r));
        keyButtons[4] = ((Button) root.findViewById(ViewIds.t));
        keyButtons[5] = ((Button) root.findViewById(ViewIds.y));
        keyButtons[6] = ((Button) root.findViewById(ViewIds.u));
        keyButtons[7] = ((Button) root.findViewById(ViewIds.i));
        keyButtons[8] = ((Button) root.findViewById(ViewIds.o));
        keyButtons[9] = ((Button) root.findViewById(ViewIds.p));
        keyButtons[10] = ((Button) root.findViewById(ViewIds.a));
        keyButtons[11] = ((Button) root.findViewById(ViewIds.s));
        keyButtons[12] = ((Button) root.findViewById(ViewIds.d));
        keyButtons[13] = ((Button) root.findViewById(ViewIds.f));
        keyButtons[14] = ((Button) root.findViewById(ViewIds.g));
        keyButtons[15] = ((Button) root.findViewById(ViewIds.h));
        keyButtons[16] = ((Button) root.findViewById(ViewIds.j));
        keyButtons[17] = ((Button) root.findViewById(ViewIds.k));
        keyButtons[18] = ((Button) root.findViewById(ViewIds.l));
        ImageButton cleanbtn = (ImageButton) root.findViewById(ViewIds.upleft);
        cleanbtn.setOnClickListener(new KeyboardCancelClickListener(this));

        keyButtons[19] = ((Button) root.findViewById(ViewIds.z));
        keyButtons[20] = ((Button) root.findViewById(ViewIds.x));
        keyButtons[21] = ((Button) root.findViewById(ViewIds.c));
        keyButtons[22] = ((Button) root.findViewById(ViewIds.v));
        keyButtons[23] = ((Button) root.findViewById(ViewIds.b));
        keyButtons[24] = ((Button) root.findViewById(ViewIds.n));
        keyButtons[25] = ((Button) root.findViewById(ViewIds.m));
        Button btn = ((Button) root.findViewById(ViewIds.comma));
        btn.setOnClickListener(new CommaKeyClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));

        ImageButton ibtn = (ImageButton) root.findViewById(ViewIds.erase);
        ibtn.setOnClickListener(new KeyboardDeleteClickListener(this));
        ibtn.setOnLongClickListener(this);

        switchButton = (Button) root.findViewById(ViewIds.numleft);
        switchButton.setOnClickListener(new KeyboardShiftClickListener(this));
        switchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));
        btn = (Button) root.findViewById(ViewIds.underline);
        btn.setOnClickListener(new UnderscoreKeyClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));
        btn = ((Button) root.findViewById(ViewIds.sub));
        btn.setOnClickListener(new DashKeyClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));

        btn = ((Button) root.findViewById(ViewIds.space));
        btn.setOnClickListener(new SpaceKeyClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));

        btn = ((Button) root.findViewById(ViewIds.dot));
        btn.setOnClickListener(new PeriodKeyClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));

        btn = ((Button) root.findViewById(ViewIds.mail));
        btn.setText("@");
        btn.setOnClickListener(new AtKeyClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20.0 * ScreenMetrics.scale));

        btn = (Button) root.findViewById(ViewIds.confirm);
        btn.setOnClickListener(new KeyboardOkClickListener(this));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (20.0 * ScreenMetrics.scale));

        // Each letter key starts with its upper-case label and a listener that carries its index
        // into the label arrays.
        for (int x = 0; x < UPPER_KEYS.length; x++) {
            keyButtons[x].setText(String.valueOf(UPPER_KEYS[x]));
            keyButtons[x].setOnClickListener(new KeyClickListener(this, x));
            keyButtons[x].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (20.0 * ScreenMetrics.scale));
        }
    }

    /**
     * Passes a whole string to the listener without touching the buffer. An empty string or a
     * missing listener does nothing.
     */
    void appendText(String text) {
        if (!text.equals("") && listener != null) {
            listener.onText(text);
        }
    }

    private void updateKeyLabels(char[] chars) {
        for (int x = 0; x < UPPER_KEYS.length; x++) {
            keyButtons[x].setText(String.valueOf(chars[x]));
        }
        if (symbolMode)
            switchButton.setText("ABC");
        else
            switchButton.setText("123");
    }

    /**
     * Leaving symbol mode restores whichever case was active before, because upperCase is not
     * changed here.
     */
    final void toggleSymbolMode() {
        symbolMode = !symbolMode;
        if (symbolMode) {
            updateKeyLabels(SYMBOL_KEYS);
        } else {
            if (upperCase) {
                updateKeyLabels(UPPER_KEYS);
            } else {
                updateKeyLabels(LOWER_KEYS);
            }
        }
    }

    final void toggleCase() {
        // Case switching is ignored while symbols are shown.
        if (!symbolMode) {
            upperCase = !upperCase;
            if (upperCase) {
                updateKeyLabels(UPPER_KEYS);
            } else {
                updateKeyLabels(LOWER_KEYS);
            }
        }
    }

    private void refreshInputText() {
        if (inputField != null) {
            // A longer buffer shows an ellipsis plus its last 15 characters; for example, 20
            // characters display as the ellipsis followed by characters 5 to 19.
            if (textBuffer.length() > 15) {
                inputField.setText("…" + textBuffer.substring(textBuffer.length() - 15));
            } else {
                inputField.setText(textBuffer);
            }
        }
    }

    final void deleteChar() {
        if (inputField != null) {
            // Deletes the character before the cursor, using the same display-to-buffer mapping as
            // appendChar. With no ellipsis, a cursor at 0 deletes nothing.
            int start = inputField.getSelectionStart();
            int len = textBuffer.length() - 15;
            int deleteAt;
            if (len > 0) {
                // For example, with length 20 and the cursor at 10, deleteAt 14 drops to 13 before
                // deletion, and start goes to 11 then back to 10 because the window shifts right
                // by one. At length 16 the ellipsis disappears after deletion, so start is not
                // raised and the cursor moves left.
                deleteAt = len - 1 + start;
                if (len > 1)
                    ++start;
            } else {
                deleteAt = start;
            }
            if (start > 0) {
                textBuffer.deleteCharAt(--deleteAt);
                refreshInputText();
                inputField.setSelection(--start);
            }
        }
    }

    public void clearText() {
        textBuffer.setLength(0);
        refreshInputText();
    }

    public void setInputField(EditText inputField) {
        this.inputField = inputField;
        // A selectable field keeps a selection position, which appendChar and deleteChar read as
        // the cursor.
        this.inputField.setTextIsSelectable(true);
        this.inputField.requestFocus();
    }

    public void setListener(OnTextResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new buffer is created each time the view is created, so typed text does not survive
        // view recreation.
        textBuffer = new StringBuilder();
        keyButtons = new Button[FragmentKeyboard.UPPER_KEYS.length];
        return inflater.inflate(LayoutIds.keyboard, container, false);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on erase clears the whole buffer. Returning true stops a normal click from
        // also firing.
        if (v.getId() == ViewIds.erase)
            clearText();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindKeys(view);
    }
}
