/*
 * Bound Android service behind a Chinese input-method binder that suggests candidates from bundled
 * SQLite databases. On bind it copies five database files from assets into the app database
 * directory, unpacking two gzip-compressed ones, and opens read handles that the binder methods
 * share. CandidateList matches pinyin keys against the CHN table or, with no keys, predicts what
 * follows the trailing run of CJK characters, from stored follower characters and then from the
 * numbered CED phrase tables. addUsDb raises a character's count and moves it to the front of its
 * predecessor's followers. CandidateList must run before addUsDb or GetSim, because they read the
 * mode it stores.
 */
package com.solmeria.plugin.Chinese;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.RemoteException;

import com.solmeria.plugin.IDctService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class DctService extends Service 
{	
	/**
	 * One helper per database: the s/t pair backs CHN queries for simplified and traditional mode,
	 * 0/1 back the CED phrase tables, and st backs GetSim.
	 */
	MySQLiteHelpers DBHlps = new MySQLiteHelpers(this);
	MySQLiteHelpert DBHlpt = new MySQLiteHelpert(this);
	MySQLiteHelper0 DBHlp0 = new MySQLiteHelper0(this);
	MySQLiteHelper1 DBHlp1 = new MySQLiteHelper1(this);
	MySQLiteHelperst DBHlpst = new MySQLiteHelperst(this);

	/**
	 * Opened in onBind; addUsDb closes rDBs or rDBt and assigns a fresh handle after each write,
	 * so other code must read these fields each time rather than keep a copy.
	 */
	SQLiteDatabase rDBs;
	SQLiteDatabase rDBt;
	SQLiteDatabase rDB0;
	SQLiteDatabase rDB1;
	SQLiteDatabase rDBst;

	private final IDctService.Stub myBinder = new IDctService.Stub() {

		// "sim" or "tra", set by the last CandidateList call
		String fr;

		@Override
		public void addUsDb(String chn, String sContext, int t, int T)
				throws RemoteException {

			if (chn.length() == 1) {
				String pWord = preWord(chn, sContext);
				Cursor cs;

				SQLiteDatabase wDBs = null, wDBt = null;

				String sfr = "", pfr = "", sql;
				Object[] args;

				if (fr.equals("sim")) {
					sql = "select * from CHN where chn = ? ";
					cs = rDBs.rawQuery(sql, new String[] { chn });
				} else {
					sql = "select * from CHN where chn = ? ";
					cs = rDBt.rawQuery(sql, new String[] { chn });
				}

				// Stays -1 when chn has no CHN row, so no update runs and no row is ever inserted.
				int cc = -1;

				if (cs.getCount() > 0) {
					cs.moveToFirst();
					cc = cs.getInt(3);
				}

				cs.close();
				
				// The mode's read handle is closed before a writable handle is taken. The block at
				// 93 swaps back so that the next query runs on a reopened read handle.
				if (fr.equals("sim")) {
					rDBs.close();
					wDBs = DBHlps.getWritableDatabase();
				} else {
					rDBt.close();
					wDBt = DBHlpt.getWritableDatabase();
				}
				
				if (cc > -1) {
					if (fr.equals("sim")) {
						sql = "update CHN set c = " + (cc + 1)
								+ " where chn = ? ";
						wDBs.execSQL(sql, new Object[] { chn });
					} else {
						sql = "update CHN set c = " + (cc + 1)
								+ " where chn = ? ";
						wDBt.execSQL(sql, new Object[] { chn });
					}
				}
				
				if (fr.equals("sim")) {
					wDBs.close();
					rDBs = DBHlps.getReadableDatabase();
				} else {
					wDBt.close();
					rDBt = DBHlpt.getReadableDatabase();
				}

				// Empty when the context has nothing before chn or the preceding character lies
				// outside the CJK range, so follower updates are skipped.
				if (!pWord.equals("")) {
					sql = "select * from CHN where chn = ? ";
										
					if (fr.equals("sim")) {
						cs = rDBs.rawQuery(sql, new String[] { pWord });
					} else {
						cs = rDBt.rawQuery(sql, new String[] { pWord });
					}

					cc = -1;

					if (cs.getCount() > 0) {
						cs.moveToFirst();
						cc = cs.getInt(3);
						// Columns 4 and 5 of pWord's row hold its current first and second
						// followers; empty strings mean none.
						sfr = cs.getString(4);
						pfr = cs.getString(5);
					}

					cs.close();
					
					if (fr.equals("sim")) {
						rDBs.close();
						wDBs = DBHlps.getWritableDatabase();
					} else {
						rDBt.close();
						wDBt = DBHlpt.getWritableDatabase();
					}
					
					// Followers shift right with chn in front. Example: sfr "A", pfr "B", new chn
					// "C" gives f1=C, f2=A, f3=B. If chn is already sfr only f1 is rewritten; if
					// chn equals pfr it swaps with sfr and f3 keeps its value.
					if (cc > -1) {
						if(pfr.equals("")){
							if(chn.equals(sfr)){
								sql = "f1 = ?";
								args = new Object[] { chn, pWord };
							}
							else if(sfr.equals("")){
								sql = "f1 = ?";
								args = new Object[] { chn, pWord };
							}
							else{
								sql = "f1 = ?, f2= ?";
								args = new Object[] { chn, sfr, pWord };
							}
						}
						else{
							if(chn.equals(sfr)){
								sql = "f1 = ?";
								args = new Object[] { chn, pWord };
							}
							else if(chn.equals(pfr)){								
								sql = "f1 = ?, f2= ?";
								args = new Object[] { chn, sfr, pWord };
							}
							else{								
								sql = "f1 = ?, f2= ?, f3= ?";
								args = new Object[] { chn, sfr, pfr, pWord };
							}
						}
																		
						// Each args array ends with pWord, matching the final placeholder in the
						// where clause after the set values.
						sql = "update CHN set " + sql + " where chn = ? ";
						if (fr.equals("sim")) {
							wDBs.execSQL(sql, args);
						} else {
							wDBt.execSQL(sql, args);
						}
					}
					
					if (fr.equals("sim")) {
						wDBs.close();
						rDBs = DBHlps.getReadableDatabase();
					} else {
						wDBt.close();
						rDBt = DBHlpt.getReadableDatabase();
					}
					
				}
			}
		}

		@Override
		public List<String> CandidateList(String orgTxt0, String sChn, String keys,
				int limit, int T) {
			Cursor cs = null;
			
			if(T==0){
				fr = "sim";
			}
			else{
				fr = "tra";
			}

			List<String> candiA = new ArrayList<String>();

			if (!keys.equals("")) {
				candiA.add("");
				candiA.add("");

				// Prefix match on pinyin, most-used first by count c, ties ordered by the CHN
				// column named fr. limit is pasted into the SQL text.
				String sql = "select distinct chn from CHN where pinyin like ? order by c desc, fr limit " + limit;

				if (T == 0) {
					cs = rDBs.rawQuery(sql, new String[] { keys + "%" });
				} else {
					cs = rDBt.rawQuery(sql, new String[] { keys + "%" });
				}

				if (cs.getCount() > 0) {
					cs.moveToFirst();
					do {
						if (candiA.size() < (limit + 2)) {
							candiA.add(cs.getString(0));
						} else {
							break;
						}
					} while (cs.moveToNext());
				}

				cs.close();

				return candiA;
			}

			if (orgTxt0.equals("")) {
				return null;
			}
			String orgTxt = orgTxt0;

			candiA.add("");
			candiA.add("");
			String sql = "";
			
			// Only a final character in 0x4E00–0x9FFF (CJK Unified Ideographs) triggers the
			// follower lookup.
			char lx = orgTxt.charAt(orgTxt.length() - 1);
												
			//place previous candidate  last word
			if (lx >= 0x4e00 && lx <= 0x9FFF) {
				sql = "select * from CHN where chn = ? ";

				if (T == 0) {
					cs = rDBs.rawQuery(sql, new String[] { Character.toString(lx) });
				} else {
					cs = rDBt.rawQuery(sql, new String[] { Character.toString(lx) });
				}

				if (cs.getCount() > 0) {
					cs.moveToFirst();
					
					// Columns 4–6 of the character's row are its stored followers, added in order
					// and skipping empty ones.
					if (!cs.getString(4).equals("")) {
						candiA.add(cs.getString(4));
					}
					if (!cs.getString(5).equals("")) {
						candiA.add(cs.getString(5));
					}
					if (!cs.getString(6).equals("")) {
						candiA.add(cs.getString(6));
					}
				}

				cs.close();
			}

			if ((candiA.size()) >= (limit + 2)) {
				return candiA;
			}
			
		
			// keep only the trailing run of Chinese characters
			int k;
			// Scans backward until a non-CJK character. Example: "ab中文" stops at k=3 on 'b' and
			// keeps substring(2) = "中文". A text that is all CJK never breaks and stays whole; a
			// non-CJK last character at k=1 empties it, giving null.
			for (k = 1; k <= orgTxt0.length(); k++) {

				lx = orgTxt0.charAt(orgTxt0.length() - k);

				if (lx >= 0x4e00 && lx <= 0x9FFF) {

				} else {
					if (k == 1) {
						orgTxt = "";
					} else {
						orgTxt = orgTxt0.substring(orgTxt0.length() - k + 1);
					}
					break;
				}

			}

			if (orgTxt.equals("")) {
				return null;
			}

			// chinese characters
			lx = orgTxt.charAt(0);
			// The phrase table is CED plus the index that getSimTable (T == 0) or getTraTable gives
			// for the first character of the run. The column is sim or tra, depending on fr.
			int rn = 0;
			// The table index comes from the run's first character, because every phrase searched
			// below starts with the whole run.
			if (T == 0) {
				rn = getSimTable(lx);
			} else {
				rn = getTraTable(lx);
			}

			// A longer run matches phrases that extend it. A single character lists two-character
			// phrases first; SQLite length counts characters.
			if (orgTxt.length() > 1) {
				sql = "select distinct " + fr + " from CED"
						+ rn + " where " + fr + " like ? limit " + limit;
			} else {
				sql = "select distinct " + fr + " from CED"
						+ rn + " where " + fr + " like ? order by (case when length(" + fr + ") = 2 then 1 else 2 end) limit " + limit;
			}

			if (T == 0) {
				cs = rDB0.rawQuery(sql, new String[] { orgTxt + "%" });
			} else {
				cs = rDB1.rawQuery(sql, new String[] { orgTxt + "%" });
			}

			if (cs.getCount() > 0) {
				cs.moveToFirst();
				do {
					if (candiA.size() < (limit + 2)) {
						// Keeps only the continuation, for example run "中" and phrase "中文" give
						// "文". A phrase equal to the run gives "", which the two leading empty
						// entries make a duplicate, so it is dropped.
						String cou = cs.getString(0).substring(orgTxt.length());
						if(!candiA.contains(cou)){
							candiA.add(cou);
						}						
					} else {
						break;
					}
				} while (cs.moveToNext());
			}

			cs.close();
													
			// Fallback when a multi-character run leaves free slots: only two-character phrases
			// starting with the run's last character are used. The SQL limit is the number of free
			// slots, for example limit 10 with 7 entries gives 12 − 7 = 5.
			if (orgTxt.length() > 1 && (candiA.size()) < (limit + 2)) {
				orgTxt = orgTxt.substring(orgTxt.length() - 1);

				if (T == 0) {
					rn = getSimTable(orgTxt.charAt(0));
				} else {
					rn = getTraTable(orgTxt.charAt(0));
				}

				sql = "select distinct " + fr + " from CED"
						+ rn + " where " + fr + " like ? and length("+fr+") = 2 limit " + (limit + 2 - candiA.size());

				if (T == 0) {
					cs = rDB0.rawQuery(sql, new String[] { orgTxt + "%" });
				} else {
					cs = rDB1.rawQuery(sql, new String[] { orgTxt + "%" });
				}

				if (cs.getCount() > 0) {
					cs.moveToFirst();
					do {
						if (candiA.size() < (limit + 2)) {
							String cou =  cs.getString(0).substring(orgTxt.length());
							if(!candiA.contains(cou)){
								candiA.add(cou);
							}
							
						} else {
							break;
						}
					} while (cs.moveToNext());
				}

				cs.close();
			}

			return candiA;

		}
		
		// Treats pCs as text that ends with the committed candidate pCandi and returns the single
		// CJK character just before it, or "". Example: pCs "你好", pCandi "好" gives "你". pCs must
		// be at least as long as pCandi, or substring throws StringIndexOutOfBoundsException.
		private String preWord(String pCandi, String pCs) {
			char ex = 0;
			String preWord = "";
			String preCS = pCs.substring(0, pCs.length() - pCandi.length());

			if (preCS.length() > 0) {
				ex = preCS.charAt(preCS.length() - 1);
				if (ex >= 0x4e00 && ex <= 0x9FFF) {
					preWord = "" + ex;
				} 
			}
			
			return preWord;
		}
		
		// Maps a character to a CED table index for the traditional database by testing ascending
		// exclusive upper bounds. Example: 0x4E0A fails < 0x4E09 and passes < 0x4E0D, giving 1.
		// Values below 0x4E09 give 0 and values from 0x9F52 up give 97. The bounds must stay
		// sorted, because the first passing test wins.
		private int getTraTable(char cPiece) {
			int rn, m;

			m = cPiece;

			if (m < 0x4e09) {
				rn = 0;
			} else if (m < 0x4e0d) {
				rn = 1;
			} else if (m < 0x4e2d) {
				rn = 2;
			} else if (m < 0x4e94) {
				rn = 3;
			} else if (m < 0x4ecd) {
				rn = 4;
			} else if (m < 0x4f5b) {
				rn = 5;
			} else if (m < 0x500b) {
				rn = 6;
			} else if (m < 0x50b3) {
				rn = 7;
			} else if (m < 0x5167) {
				rn = 8;
			} else if (m < 0x5178) {
				rn = 9;
			} else if (m < 0x5206) {
				rn = 10;
			} else if (m < 0x526f) {
				rn = 11;
			} else if (m < 0x5305) {
				rn = 12;
			} else if (m < 0x5357) {
				rn = 13;
			} else if (m < 0x53cd) {
				rn = 14;
			} else if (m < 0x53f8) {
				rn = 15;
			} else if (m < 0x5433) {
				rn = 16;
			} else if (m < 0x5510) {
				rn = 17;
			} else if (m < 0x5668) {
				rn = 18;
			} else if (m < 0x5713) {
				rn = 19;
			} else if (m < 0x5802) {
				rn = 20;
			} else if (m < 0x5919) {
				rn = 21;
			} else if (m < 0x5927) {
				rn = 22;
			} else if (m < 0x5951) {
				rn = 23;
			} else if (m < 0x5a66) {
				rn = 24;
			} else if (m < 0x5b8b) {
				rn = 25;
			} else if (m < 0x5be6) {
				rn = 26;
			} else if (m < 0x5c0f) {
				rn = 27;
			} else if (m < 0x5ca9) {
				rn = 28;
			} else if (m < 0x5e0c) {
				rn = 29;
			} else if (m < 0x5eb7) {
				rn = 30;
			} else if (m < 0x5f69) {
				rn = 31;
			} else if (m < 0x5fc3) {
				rn = 32;
			} else if (m < 0x60c5) {
				rn = 33;
			} else if (m < 0x61f7) {
				rn = 34;
			} else if (m < 0x6253) {
				rn = 35;
			} else if (m < 0x62c9) {
				rn = 36;
			} else if (m < 0x6368) {
				rn = 37;
			} else if (m < 0x640d) {
				rn = 38;
			} else if (m < 0x651d) {
				rn = 39;
			} else if (m < 0x6575) {
				rn = 40;
			} else if (m < 0x65bd) {
				rn = 41;
			} else if (m < 0x664f) {
				rn = 42;
			} else if (m < 0x6709) {
				rn = 43;
			} else if (m < 0x674e) {
				rn = 44;
			} else if (m < 0x6821) {
				rn = 45;
			} else if (m < 0x6982) {
				rn = 46;
			} else if (m < 0x6b32) {
				rn = 47;
			} else if (m < 0x6bba) {
				rn = 48;
			} else if (m < 0x6c38) {
				rn = 49;
			} else if (m < 0x6cca) {
				rn = 50;
			} else if (m < 0x6d41) {
				rn = 51;
			} else if (m < 0x6df7) {
				rn = 52;
			} else if (m < 0x6ef2) {
				rn = 53;
			} else if (m < 0x7058) {
				rn = 54;
			} else if (m < 0x7149) {
				rn = 55;
			} else if (m < 0x725b) {
				rn = 56;
			} else if (m < 0x7389) {
				rn = 57;
			} else if (m < 0x751f) {
				rn = 58;
			} else if (m < 0x758f) {
				rn = 59;
			} else if (m < 0x767e) {
				rn = 60;
			} else if (m < 0x770b) {
				rn = 61;
			} else if (m < 0x7834) {
				rn = 62;
			} else if (m < 0x798f) {
				rn = 63;
			} else if (m < 0x7a81) {
				rn = 64;
			} else if (m < 0x7c21) {
				rn = 65;
			} else if (m < 0x7d19) {
				rn = 66;
			} else if (m < 0x7db2) {
				rn = 67;
			} else if (m < 0x7f85) {
				rn = 68;
			} else if (m < 0x8017) {
				rn = 69;
			} else if (m < 0x80da) {
				rn = 70;
			} else if (m < 0x81e8) {
				rn = 71;
			} else if (m < 0x826f) {
				rn = 72;
			} else if (m < 0x838a) {
				rn = 73;
			} else if (m < 0x84ec) {
				rn = 74;
			} else if (m < 0x86c7) {
				rn = 75;
			} else if (m < 0x8870) {
				rn = 76;
			} else if (m < 0x8996) {
				rn = 77;
			} else if (m < 0x8a8d) {
				rn = 78;
			} else if (m < 0x8b8a) {
				rn = 79;
			} else if (m < 0x8cdc) {
				rn = 80;
			} else if (m < 0x8de8) {
				rn = 81;
			} else if (m < 0x8f49) {
				rn = 82;
			} else if (m < 0x901a) {
				rn = 83;
			} else if (m < 0x905e) {
				rn = 84;
			} else if (m < 0x9152) {
				rn = 85;
			} else if (m < 0x91e6) {
				rn = 86;
			} else if (m < 0x9577) {
				rn = 87;
			} else if (m < 0x963b) {
				rn = 88;
			} else if (m < 0x96a8) {
				rn = 89;
			} else if (m < 0x96f2) {
				rn = 90;
			} else if (m < 0x975e) {
				rn = 91;
			} else if (m < 0x985b) {
				rn = 92;
			} else if (m < 0x99ac) {
				rn = 93;
			} else if (m < 0x9ad8) {
				rn = 94;
			} else if (m < 0x9e7d) {
				rn = 95;
			} else if (m < 0x9f52) {
				rn = 96;
			} else {
				rn = 97;
			}

			return rn;
		}
		
	
		// This works like getTraTable but with its own bounds, ending at index 96. The indices must
		// match the CED tables in the simplified phrase database.
		private int getSimTable(char cPiece) {
			int rn, m;

			m = cPiece;

			// Same scheme as getTraTable. Example: 0x4E1C fails < 0x4E1C and passes < 0x4E34,
			// giving 3, because each bound is exclusive.
			if (m < 0x4e09) {
				rn = 0;
			} else if (m < 0x4e0d) {
				rn = 1;
			} else if (m < 0x4e1c) {
				rn = 2;
			} else if (m < 0x4e34) {
				rn = 3;
			} else if (m < 0x4e73) {
				rn = 4;
			} else if (m < 0x4ea7) {
				rn = 5;
			} else if (m < 0x4ee5) {
				rn = 6;
			} else if (m < 0x4f4f) {
				rn = 7;
			} else if (m < 0x4fe1) {
				rn = 8;
			} else if (m < 0x50e7) {
				rn = 9;
			} else if (m < 0x516c) {
				rn = 10;
			} else if (m < 0x518d) {
				rn = 11;
			} else if (m < 0x51f6) {
				rn = 12;
			} else if (m < 0x5229) {
				rn = 13;
			} else if (m < 0x52a0) {
				rn = 14;
			} else if (m < 0x5341) {
				rn = 15;
			} else if (m < 0x535a) {
				rn = 16;
			} else if (m < 0x53cb) {
				rn = 17;
			} else if (m < 0x53e3) {
				rn = 18;
			} else if (m < 0x5408) {
				rn = 19;
			} else if (m < 0x5438) {
				rn = 20;
			} else if (m < 0x5507) {
				rn = 21;
			} else if (m < 0x56de) {
				rn = 22;
			} else if (m < 0x5728) {
				rn = 23;
			} else if (m < 0x5854) {
				rn = 24;
			} else if (m < 0x591a) {
				rn = 25;
			} else if (m < 0x5929) {
				rn = 26;
			} else if (m < 0x5965) {
				rn = 27;
			} else if (m < 0x5b09) {
				rn = 28;
			} else if (m < 0x5b98) {
				rn = 29;
			} else if (m < 0x5bc6) {
				rn = 30;
			} else if (m < 0x5c0f) {
				rn = 31;
			} else if (m < 0x5d07) {
				rn = 32;
			} else if (m < 0x5e1d) {
				rn = 33;
			} else if (m < 0x5e94) {
				rn = 34;
			} else if (m < 0x5f20) {
				rn = 35;
			} else if (m < 0x5fae) {
				rn = 36;
			} else if (m < 0x603b) {
				rn = 37;
			} else if (m < 0x611a) {
				rn = 38;
			} else if (m < 0x6251) {
				rn = 39;
			} else if (m < 0x6298) {
				rn = 40;
			} else if (m < 0x62e5) {
				rn = 41;
			} else if (m < 0x6392) {
				rn = 42;
			} else if (m < 0x6492) {
				rn = 43;
			} else if (m < 0x6563) {
				rn = 44;
			} else if (m < 0x65b0) {
				rn = 45;
			} else if (m < 0x65e9) {
				rn = 46;
			} else if (m < 0x667a) {
				rn = 47;
			} else if (m < 0x671f) {
				rn = 48;
			} else if (m < 0x6765) {
				rn = 49;
			} else if (m < 0x6811) {
				rn = 50;
			} else if (m < 0x6986) {
				rn = 51;
			} else if (m < 0x6b7b) {
				rn = 52;
			} else if (m < 0x6c34) {
				rn = 53;
			} else if (m < 0x6ca1) {
				rn = 54;
			} else if (m < 0x6d17) {
				rn = 55;
			} else if (m < 0x6d77) {
				rn = 56;
			} else if (m < 0x6e29) {
				rn = 57;
			} else if (m < 0x6fc9) {
				rn = 58;
			} else if (m < 0x7122) {
				rn = 59;
			} else if (m < 0x7279) {
				rn = 60;
			} else if (m < 0x73b0) {
				rn = 61;
			} else if (m < 0x7530) {
				rn = 62;
			} else if (m < 0x7600) {
				rn = 63;
			} else if (m < 0x76db) {
				rn = 64;
			} else if (m < 0x77e5) {
				rn = 65;
			} else if (m < 0x793c) {
				rn = 66;
			} else if (m < 0x79e6) {
				rn = 67;
			} else if (m < 0x7b14) {
				rn = 68;
			} else if (m < 0x7cfb) {
				rn = 69;
			} else if (m < 0x7ec8) {
				rn = 70;
			} else if (m < 0x7f3a) {
				rn = 71;
			} else if (m < 0x8001) {
				rn = 72;
			} else if (m < 0x80ce) {
				rn = 73;
			} else if (m < 0x81ea) {
				rn = 74;
			} else if (m < 0x82b1) {
				rn = 75;
			} else if (m < 0x83ab) {
				rn = 76;
			} else if (m < 0x85cf) {
				rn = 77;
			} else if (m < 0x8857) {
				rn = 78;
			} else if (m < 0x89c2) {
				rn = 79;
			} else if (m < 0x8bcd) {
				rn = 80;
			} else if (m < 0x8c6a) {
				rn = 81;
			} else if (m < 0x8d6b) {
				rn = 82;
			} else if (m < 0x8eba) {
				rn = 83;
			} else if (m < 0x8fc7) {
				rn = 84;
			} else if (m < 0x9003) {
				rn = 85;
			} else if (m < 0x90bb) {
				rn = 86;
			} else if (m < 0x91d1) {
				rn = 87;
			} else if (m < 0x9526) {
				rn = 88;
			} else if (m < 0x9633) {
				rn = 89;
			} else if (m < 0x9690) {
				rn = 90;
			} else if (m < 0x9752) {
				rn = 91;
			} else if (m < 0x9893) {
				rn = 92;
			} else if (m < 0x9a6c) {
				rn = 93;
			} else if (m < 0x9c7c) {
				rn = 94;
			} else if (m < 0x9ed1) {
				rn = 95;
			} else {
				rn = 96;
			}

			return rn;
		}
		
		@Override
		public List<String> GetData() throws RemoteException {

			List<String> GD = new ArrayList<String>();

			GD.add("");
			GD.add("B162CHN");
			GD.add("#485258");
			GD.add("#D2D2D2");
			GD.add("10");
			GD.add("3");
			GD.add("");
			GD.add("");
			GD.add("");
			GD.add("");

			return GD;
		}


		@Override
		public String GetDsc(String arg0) {
			return null;
		}

		@Override
		public List<String> GetSim(String pChn) throws RemoteException {

			List<String> data = new ArrayList<String>();
			Cursor dCs;
			
			String sql = "";
			
			if (fr.equals("sim")) {
				sql = "select tra from CHN where sim = ?";
			}
			else{
				sql = "select sim from CHN where tra = ?";
			}
			
			dCs = rDBst.rawQuery(sql, new String[] { pChn });

			if (dCs.getCount() > 0) {
				dCs.moveToFirst();
				data.add("1");
				data.add(dCs.getString(0));
			}
			else {
				data.add("0");
				data.add("");
			}

			dCs.close();

			return data;
		}


		@Override
		public int delUsDb(String chn, String sContext) throws RemoteException {

			return 1;
		}

		@Override
		public void sendKeys(String keys) throws RemoteException {
			
		}
	};

	@Override
	public IBinder onBind(Intent intent) {

		File simFile = getDatabasePath("dctsim.db");
		File traFile = getDatabasePath("dcttra.db");
		File ceSimFile = getDatabasePath("dctcesim.db");
		File ceTraFile = getDatabasePath("dctcetra.db");
		File stFile = getDatabasePath("dctst.db");

		if(!simFile.exists()){
			copyDB(simFile, "dctsim.db");
		}
		if(!traFile.exists()){
			copyDB(traFile, "dcttra.db");
		}
		if(!ceSimFile.exists()){
			copyDBz(ceSimFile, "dctcesim.jpg");
		}
		if(!ceTraFile.exists()){
			copyDBz(ceTraFile, "dctcetra.jpg");
		}
		if(!stFile.exists()){
			copyDB(stFile, "dctst.db");
		}
	
		rDBs = DBHlps.getReadableDatabase();
		rDBt = DBHlpt.getReadableDatabase();
		rDB0 = DBHlp0.getReadableDatabase();
		rDB1 = DBHlp1.getReadableDatabase();
		rDBst = DBHlpst.getReadableDatabase();

		return myBinder;
	}

	@Override
	public void onDestroy() {
		DBHlps.close();
		DBHlpt.close();
		DBHlp0.close();
		DBHlp1.close();
		DBHlpst.close();
		super.onDestroy();
	}
	
	// copies a gzip-compressed asset to the database file
	private void copyDBz(File dbFile, String assetName) {

		if (dbFile.exists()) {
			return;
		}

		File df = dbFile.getParentFile();
		InputStream myInput = null;
		InputStream in1 = null;
		InputStream in = null;

		if (!df.isDirectory()) {
			df.delete();
		}

		if (!df.exists()) {
			df.mkdirs();
		}

		String outFileName = dbFile.getAbsolutePath();
		
		try {
			myInput = this.getResources().getAssets().open(assetName);
			in1 = new BufferedInputStream(myInput);
			in = new GZIPInputStream(in1);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot open asset " + assetName, e);
		}

		byte[] buf = new byte[1024];
		int len;

		try {
			OutputStream myOutput = new FileOutputStream(outFileName);

			// Copies until read returns -1 at end of stream; a zero-length read would also stop
			// the loop.
			while ((len = in.read(buf)) > 0) {
				myOutput.write(buf, 0, len);
			}

			myOutput.flush();
			myOutput.close();
			in.close();
			in1.close();
			myInput.close();
		} catch (FileNotFoundException e) {
			throw new IllegalStateException("Cannot write " + outFileName, e);
		} catch (IOException e) {
			// Deletes the partial file so that the exists check in onBind copies it again on the
			// next bind.
			dbFile.delete();
			throw new IllegalStateException("Cannot copy " + assetName, e);
		}
	}
	
	/**
	 * Same parent-directory handling as copyDBz, but copies the asset uncompressed.
	 */
	private void copyDB(File dbFile, String assetName) {

		File df = dbFile.getParentFile();

		if (!df.isDirectory()) {
			df.delete();
		}

		if (!df.exists()) {
			df.mkdirs();
		}

		InputStream in = null;

		String outFileName = dbFile.getAbsolutePath();

		OutputStream myOutput = null;

		try {
			// The output file is created before the asset is opened, so a missing asset would
			// leave an empty database file behind.
			myOutput = new FileOutputStream(outFileName);
		} catch (FileNotFoundException e1) {
			throw new IllegalStateException("Cannot write " + outFileName, e1);
		}

		try {
			in = this.getResources().getAssets().open(assetName);
		} catch (IOException e) {
			// Removing the empty output file keeps the exists check in onBind from treating it as
			// a finished copy.
			dbFile.delete();
			throw new IllegalStateException("Cannot open asset " + assetName, e);
		}

		int length = -1;

		byte[] buffer = new byte[1024];

		try {
			while ((length = in.read(buffer)) != -1) {
				myOutput.write(buffer, 0, length);
			}
			in.close();
			myOutput.flush();
			myOutput.close();
		} catch (IOException e) {
			dbFile.delete();
			throw new IllegalStateException("Cannot copy " + assetName, e);
		}
	}

}
