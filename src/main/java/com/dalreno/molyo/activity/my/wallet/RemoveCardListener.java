/*
 * Reuses AddCardListener with the same adapter and row holder and changes only add(), which here
 * always returns false.
 */
package com.dalreno.molyo.activity.my.wallet;

/**
 * Takes the row's card out of the wallet.
 */
class RemoveCardListener extends AddCardListener {

    RemoveCardListener(AddCommonCardsAcivity.CardsListAdapter adapter, AddCommonCardsAcivity.CardsListAdapter.ViewHolder holder) {
        super(adapter, holder);
    }

    @Override
    boolean add() {
        return false;
    }
}
