package com.obvifen.protocol_libs;

public final class R {
	
	public static final class layout {
		public static final int qd_common_protocol_dialog=0x7f030048;
	}
	public static final class id {
		public static final int obvifen_common_protocol_agree_btn=0x7f0901f1;
		public static final int obvifen_common_protocol_back_ly=0x7f0901f2;
		public static final int obvifen_common_protocol_cancel_btn=0x7f0901f3;
		public static final int obvifen_common_protocol_content_bar=0x7f0901f4;
		public static final int obvifen_common_protocol_content_ly=0x7f0901f5;
		public static final int obvifen_common_protocol_content_web=0x7f0901f6;
	}
	public static final class drawable {
		public static final int qd_common_back_bg=0x7f0200c4;
		public static final int qd_common_protocol_agree_btn_bg=0x7f0200c5;
		public static final int qd_common_protocol_cancel_btn_bg=0x7f0200c6;
		public static final int qd_common_protocol_dialog_l_bg=0x7f0200c7;
		public static final int qd_common_protocol_dialog_p_bg=0x7f0200c8;
	}
}
