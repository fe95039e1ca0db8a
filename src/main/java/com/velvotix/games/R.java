package com.velvotix.games;

public final class R {

	public static final class attr {
		public static final int adSize = 2130771968;
		public static final int adSizes = 2130771969;
		public static final int adUnitId = 2130771970;
	}

	public static final class drawable {
		public static final int ic_launcher = 2130837504;
	}

	public static final class integer {
		public static final int google_play_services_version = 2130968576;
	}

	public static final class string {
		public static final int app_name = 2130903048;
		public static final int common_google_play_services_unknown_issue = 2130903040;
		public static final int s1 = 2130903041;
		public static final int s2 = 2130903042;
		public static final int s3 = 2130903043;
		public static final int s4 = 2130903044;
		public static final int s5 = 2130903045;
		public static final int s6 = 2130903046;
		public static final int s7 = 2130903047;
	}

	public static final class style {
		public static final int GdxTheme = 2131034112;
		public static final int Theme_IAPTheme = 2131034113;
	}

	public static final class styleable {
		public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
	}
}
