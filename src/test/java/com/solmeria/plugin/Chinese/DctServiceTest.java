/*
 * Checks DctService through the IDctService binder its onBind returns, as a keyboard would use it:
 * each test binds a new service, asks CandidateList for pinyin matches or predictions, teaches it
 * choices with addUsDb, and compares the lists. The last CandidateList argument picks simplified
 * (0) or traditional (1) output, and every candidate list shown starts with two empty entries
 * before the characters.
 */
package com.solmeria.plugin.Chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.solmeria.plugin.IDctService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DctServiceTest {

	// Binds a new DctService as the keyboard does.
	private static IDctService bind() {
		DctService service = Robolectric.setupService(DctService.class);
		return IDctService.Stub.asInterface(service.onBind(new Intent(service, DctService.class)));
	}

	/**
	 * Wraps the expected entries so assertEquals compares them with the returned List element by
	 * element.
	 */
	private static List<String> list(String... entries) {
		return Arrays.asList(entries);
	}

	@Test
	public void pinyinCandidatesArePrefixMatchesByCountThenRank() throws Exception {
		IDctService dct = bind();
		assertEquals(list("", "", "你", "年", "尼"), dct.CandidateList("", "", "ni", 10, 0));
		// The fourth argument caps the characters: with 2, "n" keeps 你 and 年 and drops 尼.
		assertEquals(list("", "", "你", "年"), dct.CandidateList("", "", "n", 2, 0));
		assertEquals(list("", "", "們", "門"), dct.CandidateList("", "", "men", 10, 1));
	}

	@Test
	public void predictionOffersFollowersThenPhrasesOfTheTrailingRun() throws Exception {
		IDctService dct = bind();
		assertEquals(list("", "", "国", "文", "心", "国人"), dct.CandidateList("中", "", "", 10, 0));
		// 中国 gives 中国人 alone, so its last character 国 adds its two-character phrases.
		assertEquals(list("", "", "人", "家"), dct.CandidateList("ab中国", "", "", 10, 0));
		assertEquals(list("", "", "國", "文", "心", "國人"), dct.CandidateList("中", "", "", 10, 1));
		// No text and no keys give null rather than an empty list, as does text ending in a
		// non-Chinese character.
		assertNull(dct.CandidateList("", "", "", 10, 0));
		assertNull(dct.CandidateList("中a", "", "", 10, 0));
	}

	@Test
	public void choiceRaisesCountAndLeadsTheFollowers() throws Exception {
		IDctService dct = bind();
		dct.CandidateList("", "", "ni", 10, 0);
		// Picking 尼 after 我 moves it ahead of 你 and 年 and makes it 我's first follower.
		dct.addUsDb("尼", "我尼", 0, 0);
		assertEquals(list("", "", "尼", "你", "年"), dct.CandidateList("", "", "ni", 10, 0));
		assertEquals(list("", "", "尼", "们"), dct.CandidateList("我", "", "", 10, 0));

		// 中 follows with 国 and 文: the first stays, the second swaps, a new one shifts both.
		dct.addUsDb("国", "中国", 0, 0);
		assertEquals(list("国", "文"), dct.CandidateList("中", "", "", 10, 0).subList(2, 4));
		dct.addUsDb("文", "中文", 0, 0);
		assertEquals(list("文", "国"), dct.CandidateList("中", "", "", 10, 0).subList(2, 4));
		dct.addUsDb("人", "中人", 0, 0);
		assertEquals(list("人", "文", "国"), dct.CandidateList("中", "", "", 10, 0).subList(2, 5));

		dct.addUsDb("你好", "我你好", 0, 0);
		// A two-character pick leaves 我's followers unchanged.
		assertEquals(list("", "", "尼", "们"), dct.CandidateList("我", "", "", 10, 0));

		dct.CandidateList("", "", "men", 10, 1);
		dct.addUsDb("門", "門", 0, 1);
		assertEquals(list("", "", "門", "們"), dct.CandidateList("", "", "men", 10, 1));
		// Learning in traditional form leaves the simplified order as it was.
		assertEquals(list("", "", "们", "门"), dct.CandidateList("", "", "men", 10, 0));
	}

	@Test
	public void learningOutlastsANewBind() throws Exception {
		IDctService dct = bind();
		dct.CandidateList("", "", "ni", 10, 0);
		dct.addUsDb("尼", "尼", 0, 0);
		// The second bind still ranks 尼 first, so choices outlast the binding that taught them.
		assertEquals(list("", "", "尼", "你", "年"), bind().CandidateList("", "", "ni", 10, 0));
	}

	@Test
	public void getSimLooksUpTheOtherForm() throws Exception {
		IDctService dct = bind();
		// Each GetSim check follows a CandidateList call with the form flag that check uses.
		dct.CandidateList("", "", "guo", 10, 0);
		assertEquals(list("1", "國"), dct.GetSim("国"));
		assertEquals(list("0", ""), dct.GetSim("中"));
		dct.CandidateList("", "", "guo", 10, 1);
		assertEquals(list("1", "国"), dct.GetSim("國"));
	}

	@Test
	public void getDataGivesItsTenEntries() throws Exception {
		assertEquals(list("", "B162CHN", "#485258", "#D2D2D2", "10", "3", "", "", "", ""), bind().GetData());
	}
}
