package com.bridarex.wordgame;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int blackcolor = 0x7f070001;
		public static final int whitecolor = 0x7f070000;
	}

	public static final class dimen {
		public static final int padding_large = 0x7f040002;
		public static final int padding_medium = 0x7f040001;
		public static final int padding_small = 0x7f040000;
	}

	public static final class drawable {
		public static final int a = 0x7f020000;
		public static final int b = 0x7f020001;
		public static final int background = 0x7f020002;
		public static final int buttoncheckword = 0x7f020003;
		public static final int buttonnewletters = 0x7f020004;
		public static final int buy_gas = 0x7f020005;
		public static final int c = 0x7f020006;
		public static final int d = 0x7f020007;
		public static final int drive = 0x7f020008;
		public static final int e = 0x7f020009;
		public static final int f = 0x7f02000a;
		public static final int free = 0x7f02000b;
		public static final int g = 0x7f02000c;
		public static final int gas0 = 0x7f02000d;
		public static final int gas1 = 0x7f02000e;
		public static final int gas2 = 0x7f02000f;
		public static final int gas3 = 0x7f020010;
		public static final int gas4 = 0x7f020011;
		public static final int gas_inf = 0x7f020012;
		public static final int h = 0x7f020013;
		public static final int help = 0x7f020014;
		public static final int i = 0x7f020015;
		public static final int ic_action_search = 0x7f020016;
		public static final int ic_launcher = 0x7f020017;
		public static final int infinite_gas = 0x7f020018;
		public static final int j = 0x7f020019;
		public static final int k = 0x7f02001a;
		public static final int l = 0x7f02001b;
		public static final int m = 0x7f02001c;
		public static final int menu10roundsmode = 0x7f02001d;
		public static final int menu10roundsmode22 = 0x7f02001e;
		public static final int menu10roundsmode33 = 0x7f02001f;
		public static final int menu3lifesmode = 0x7f020020;
		public static final int menu3lifesmode22 = 0x7f020021;
		public static final int n = 0x7f020022;
		public static final int o = 0x7f020023;
		public static final int p = 0x7f020024;
		public static final int premium = 0x7f020025;
		public static final int q = 0x7f020026;
		public static final int r = 0x7f020027;
		public static final int s = 0x7f020028;
		public static final int strikemode = 0x7f020029;
		public static final int t = 0x7f02002a;
		public static final int timeattackmode = 0x7f02002b;
		public static final int title = 0x7f02002c;
		public static final int u = 0x7f02002d;
		public static final int upgrade_app = 0x7f02002e;
		public static final int upgrade_app_car = 0x7f02002f;
		public static final int v = 0x7f020030;
		public static final int wait = 0x7f020031;
		public static final int x = 0x7f020032;
		public static final int y = 0x7f020033;
		public static final int z = 0x7f020034;
	}

	public static final class id {
		public static final int ImageView2 = 0x7f09001d;
		public static final int ImageView3 = 0x7f09001e;
		public static final int Top1 = 0x7f09000a;
		public static final int Top2 = 0x7f09000b;
		public static final int Top3 = 0x7f09000c;
		public static final int Top4 = 0x7f09000d;
		public static final int Top5 = 0x7f09000e;
		public static final int adtime = 0x7f090013;
		public static final int button_DA = 0x7f090005;
		public static final int button_EN = 0x7f090000;
		public static final int button_ES = 0x7f090002;
		public static final int button_FR = 0x7f090001;
		public static final int button_NO = 0x7f090004;
		public static final int button_SE = 0x7f090003;
		public static final int buttonad = 0x7f090010;
		public static final int buttonbacknew = 0x7f09000f;
		public static final int buttonbackpay = 0x7f09001b;
		public static final int buttonbuy = 0x7f090011;
		public static final int buttonmode1 = 0x7f090028;
		public static final int buttonmode2 = 0x7f090029;
		public static final int buttonmode3 = 0x7f09002a;
		public static final int buttonmode4 = 0x7f09002b;
		public static final int editTextWord = 0x7f09001f;
		public static final int help = 0x7f09002c;
		public static final int imageView1 = 0x7f09001c;
		public static final int imageViewCheckWord = 0x7f090020;
		public static final int imageViewNewLetters = 0x7f090021;
		public static final int lives = 0x7f090024;
		public static final int menu_settings = 0x7f09002d;
		public static final int progressBar = 0x7f090022;
		public static final int score = 0x7f090025;
		public static final int screen_main = 0x7f090015;
		public static final int screen_wait = 0x7f090014;
		public static final int textNofWords = 0x7f090023;
		public static final int textPointsThisGame = 0x7f090009;
		public static final int textVersionnumber = 0x7f090007;
		public static final int textView1 = 0x7f090006;
		public static final int textView2 = 0x7f090008;
		public static final int textViewHaveSinglep1 = 0x7f090017;
		public static final int textViewHaveSinglep2 = 0x7f090018;
		public static final int textViewHaveSinglep3 = 0x7f090019;
		public static final int textViewinapp = 0x7f090016;
		public static final int textad = 0x7f090012;
		public static final int texthighscore = 0x7f090026;
		public static final int textinfo = 0x7f090027;
		public static final int upgrade_button = 0x7f09001a;
	}

	public static final class layout {
		public static final int activity_choose_langdb = 0x7f030000;
		public static final int activity_help = 0x7f030001;
		public static final int activity_high_score = 0x7f030002;
		public static final int activity_inapp_pay = 0x7f030003;
		public static final int activity_main = 0x7f030004;
		public static final int activity_main_mune = 0x7f030005;
	}

	public static final class menu {
		public static final int activity_choose_langdb = 0x7f080000;
		public static final int activity_help = 0x7f080001;
		public static final int activity_high_score = 0x7f080002;
		public static final int activity_inapp_pay = 0x7f080003;
		public static final int activity_main = 0x7f080004;
		public static final int activity_main_mune = 0x7f080005;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int hello_world = 0x7f050001;
		public static final int menu_settings = 0x7f050002;
		public static final int title_activity_choose_langdb = 0x7f050008;
		public static final int title_activity_help = 0x7f050007;
		public static final int title_activity_high_score = 0x7f050005;
		public static final int title_activity_inapp_pay = 0x7f050006;
		public static final int title_activity_main = 0x7f050003;
		public static final int title_activity_main_mune = 0x7f050004;
	}

	public static final class style {

		public static final int AppTheme = 0x7f060000;
	}

}
