/*
 * Server config reply holding a contact URL and a matrix guide block.
 */
package com.iflytek.uvoice.http.result.config;

import com.iflytek.domain.result.BaseResult;

import java.util.HashMap;

public class CommonConfig extends BaseResult {

	public static class MatrixGuide {
		public boolean work_price_guide;
		public HashMap<String, Integer> upgrade_type;
		public String upgrade_url;

		public boolean isWorkPriceGuide() {
			return work_price_guide;
		}

		/**
		 * Gives the type for a scene, or 0 when the map or that scene's entry is missing.
		 */
		public int upgradeType(String scene) {
			Integer type = upgrade_type != null ? upgrade_type.get(scene) : null;
			return type != null ? type : 0;
		}
	}

	public String contactUrl;
	public MatrixGuide matrixGuide;
}
