package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.nethavoc.services.NethavocService;

/**
 * Declares no overrides, so NethavocService must have no abstract methods.
 */
public class NethavocServiceImpl implements NethavocService {

    public static void main(String args[]) {
    }
}
