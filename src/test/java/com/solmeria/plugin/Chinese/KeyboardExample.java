package com.solmeria.plugin.Chinese;

import android.content.Intent;

import com.solmeria.plugin.IDctService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The keyboard's part: it binds DctService and asks it for candidates. Run by the README's start
 * command; the plain test run leaves it out. Properties: text (before the cursor), keys (pinyin
 * typed), tra (true for traditional) and pick (a candidate the user chooses).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardExample {

	@Test
	public void run() throws Exception {
		String text = System.getProperty("text", "");
		String keys = System.getProperty("keys", "");
		String pick = System.getProperty("pick");
		int T = Boolean.getBoolean("tra") ? 1 : 0;

		DctService service = Robolectric.setupService(DctService.class);
		IDctService dct = IDctService.Stub.asInterface(service.onBind(new Intent(service, DctService.class)));

		System.out.println("GetData: " + dct.GetData());
		System.out.println("CandidateList: " + dct.CandidateList(text, "", keys, 10, T));
		if (pick != null) {
			dct.addUsDb(pick, text + pick, 0, T);
			System.out.println("after " + pick + ", CandidateList: " + dct.CandidateList(text, "", keys, 10, T));
			System.out.println("prediction: " + dct.CandidateList(text + pick, "", "", 10, T));
			System.out.println("GetSim: " + dct.GetSim(pick));
		}
	}
}
