/*
 * Holds one response as plain mutable state: an int flag, a message and a single nested ArrayBean
 * of order details. Each getter and setter stores or returns the value unchanged, with no
 * validation or defaults. A field that was never set reads as null, or 0 for flag, so callers must
 * check before use.
 */
package com.beltetec.zhangxunbao.company.bean;

import java.util.List;

public class YanBaoDetails {

	/**
	 * Despite its name this holds one ArrayBean object, not a list.
	 */
	private ArrayBean array;
	/**
	 * Plain int status code; this class gives no meaning to any value, so interpreting it is up to
	 * the caller.
	 */
	private int flag;
	private String msg;

	public ArrayBean getArray() {
		return array;
	}

	public int getFlag() {
		return flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setArray(ArrayBean array) {
		this.array = array;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Static nested class, so it can be created without an outer YanBaoDetails instance; every
	 * field is independent and may be null.
	 */
	public static class ArrayBean {

		private String add_time;
		private String address;
		/**
		 * Kept as a String, so any sum or comparison needs parsing first, and an empty or
		 * non-numeric value has to be handled at that point.
		 */
		private String amount;
		private String brand_name;
		private String cat_name;
		/**
		 * Typed as Object, so no structure is fixed here; callers must check with instanceof and
		 * cast. The same holds for re_mobile, passage_info, using_out_time, reason and using_time.
		 */
		private Object electron_info;
		private String insurance_year;
		private String mobile;
		private String names;
		private String order_id;
		private String order_sn;
		private String order_status;
		private String pay_name;
		private String qu_address;
		private Object re_mobile;
		private String referrer;
		/**
		 * Stored as text like add_time; nothing here parses or orders it.
		 */
		private String ts;
		private Object passage_info;
		private Object using_out_time;
		private Object reason;
		private Object using_time;
		/**
		 * Wildcard list, so elements can only be read as Object. The setter keeps the caller's
		 * list reference rather than a copy, so later changes to that list show through here.
		 */
		private List<?> photo_list;

		public String getAdd_time() {
			return add_time;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getBrand_name() {
			return brand_name;
		}

		public void setBrand_name(String brand_name) {
			this.brand_name = brand_name;
		}

		public String getCat_name() {
			return cat_name;
		}

		public void setCat_name(String cat_name) {
			this.cat_name = cat_name;
		}

		public Object getElectron_info() {
			return electron_info;
		}

		public void setElectron_info(Object electron_info) {
			this.electron_info = electron_info;
		}

		public String getInsurance_year() {
			return insurance_year;
		}

		public void setInsurance_year(String insurance_year) {
			this.insurance_year = insurance_year;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getNames() {
			return names;
		}

		public void setNames(String names) {
			this.names = names;
		}

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}

		public String getOrder_status() {
			return order_status;
		}

		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}

		public String getPay_name() {
			return pay_name;
		}

		public void setPay_name(String pay_name) {
			this.pay_name = pay_name;
		}

		public String getQu_address() {
			return qu_address;
		}

		public void setQu_address(String qu_address) {
			this.qu_address = qu_address;
		}

		public Object getRe_mobile() {
			return re_mobile;
		}

		public void setRe_mobile(Object re_mobile) {
			this.re_mobile = re_mobile;
		}

		public String getReferrer() {
			return referrer;
		}

		public void setReferrer(String referrer) {
			this.referrer = referrer;
		}

		public String getTs() {
			return ts;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}

		public Object getPassage_info() {
			return passage_info;
		}

		public void setPassage_info(Object passage_info) {
			this.passage_info = passage_info;
		}

		public Object getUsing_out_time() {
			return using_out_time;
		}

		public void setUsing_out_time(Object using_out_time) {
			this.using_out_time = using_out_time;
		}

		public Object getReason() {
			return reason;
		}

		public void setReason(Object reason) {
			this.reason = reason;
		}

		public Object getUsing_time() {
			return using_time;
		}

		public void setUsing_time(Object using_time) {
			this.using_time = using_time;
		}

		public List<?> getPhoto_list() {
			return photo_list;
		}

		public void setPhoto_list(List<?> photo_list) {
			this.photo_list = photo_list;
		}
	}
}
