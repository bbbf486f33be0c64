package unnamed;

/**
 * Refills the city wheel whenever the province wheel stops on a new index.
 */
final class PickerWheelListener implements ValueChangeListener {
    final AddressPickerPopup owner;

    PickerWheelListener(AddressPickerPopup popup) {
        owner = popup;
    }

    @Override
    public final void onValueChanged(int index) {
        // Re-reads the asset on each change; a null result leaves the old adapter in place but
        // blocks the confirm callback.
        owner.rightItems = AddressPickerPopup.parseAddresses(owner.activity, owner.leftItems[index]);
        if (owner.rightItems != null) {
            owner.rightWheel.setAdapter(new ArrayWheelAdapter<String>(owner.rightItems, (byte) 0));
            // The wheel is centered, for example at index 2 for 5 cities.
            owner.rightWheel.setCurrentItem(owner.rightItems.length / 2);
        }
    }
}
