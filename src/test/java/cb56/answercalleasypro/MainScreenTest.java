/*
 * Checks the main screen's first state: title, radio buttons matching the saved settings, a red
 * "Disabled" label while no service runs, and the start/stop image centred.
 */
package cb56.answercalleasypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {
	@Test
	public void mainOpensWithSavedSettingsAndServiceDisabled() throws Exception {
		writeSettings("BUTTON_CHOICE=2\nPOPUP_MESSAGE=3\n");
		main m = start(main.class);
		assertEquals("Answer Call Easy by Example Dev *PRO*", m.getTitle().toString());
		assertTrue(((RadioButton) m.findViewById(R.id.RadioButtonButtonChoice2)).isChecked());
		assertTrue(((RadioButton) m.findViewById(R.id.RadioButtonPopupMessage3)).isChecked());
		TextView label = m.findViewById(R.id.LabelMsg);
		assertEquals("Answer Call Easy is Disabled", label.getText().toString());
		assertEquals(0xFFFF0000, label.getCurrentTextColor());
		// With a screen width of 320 and an image width of 100, left = (320 - 100) / 2 = 110.
		assertEquals((320 - 100) / 2, m.findViewById(R.id.ImageViewStartStop).getLeft());
	}
}
