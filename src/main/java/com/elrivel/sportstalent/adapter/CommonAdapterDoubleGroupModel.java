package com.elrivel.sportstalent.adapter;

/**
 * Row model for two entries side by side (used with DoubleGroupPaginAdapter); it overrides the
 * paired onGroupViewAttach and routes taps like {@link CommonAdapterGroupModel}.
 */
public abstract class CommonAdapterDoubleGroupModel<T> extends CommonAdapterGroupModel<T> {
}
