/*
 * Reuses CardItemClickListener unchanged, with the add-cards activity as its context.
 */
package com.dalreno.molyo.activity.my.wallet;

/**
 * Opens the tapped card, as in the wallet.
 */
class CardClickListener extends CardItemClickListener {

    CardClickListener(AddCommonCardsAcivity activity) {
        super(activity);
    }
}
