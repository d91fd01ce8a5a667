/*
 * Uses the same layout as the aarti text panel but with the meaning's opening strings, and
 * publishes its three views statically, each creation replacing the last.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cloud.independently.RamAarti.R;

/**
 * A text page with the meaning of the aarti lines; AartiPlayerFragment writes its progress and resets its lines.
 */
public class SecondaryTextPanel extends Fragment {
    /**
     * These stay null until the pager first creates this page, so writing through them before then
     * throws a NullPointerException.
     */
    public static TextView progressText, firstLine, secondLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ram_text_panel, container, false);
        progressText = v.findViewById(R.id.progressText);
        firstLine = v.findViewById(R.id.firstLine);
        secondLine = v.findViewById(R.id.secondLine);
        firstLine.setText(R.string.t1);
        secondLine.setText(R.string.t2);
        return v;
    }
}
