package com.baselib.myinterface;

/** Replacement for the maker's com.baselib IClose (served by no registry): told when something closes or ends. */
public interface IClose {
    void onClose();
}
