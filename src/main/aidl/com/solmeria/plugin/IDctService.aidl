package com.solmeria.plugin;

// The binder a keyboard app gets from DctService.
interface IDctService {
	void addUsDb(String chn, String sContext, int t, int T);
	List<String> CandidateList(String orgTxt0, String sChn, String keys, int limit, int T);
	List<String> GetData();
	String GetDsc(String arg0);
	List<String> GetSim(String pChn);
	int delUsDb(String chn, String sContext);
	void sendKeys(String keys);
}
