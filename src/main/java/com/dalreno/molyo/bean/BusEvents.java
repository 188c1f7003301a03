/*
 * Groups the bus event types; most carry no data, so the event's class alone is the message.
 */
package com.dalreno.molyo.bean;

/**
 * Events posted on the Otto bus (utils.BusProvider).
 */
public class BusEvents {

	public static class PaySuccessEvent {
	}

	public static class MembercardAddOrRemoveEvent {
	}

	public static class MembercardInfoRefreshedEvent {
	}

	public static class ProductPrepaySuccessEvent {
	}

	public static class ProductOrderRefundSuccessEvent {
		/**
		 * This is set only through the constructor.
		 */
		public String tradeId;

		public ProductOrderRefundSuccessEvent(String tradeId) {
			this.tradeId = tradeId;
		}
	}

	public static class CollectionProductEvent {
		/**
		 * No constructor sets this, so it stays null until it is assigned.
		 */
		public String businessId;
	}
}
