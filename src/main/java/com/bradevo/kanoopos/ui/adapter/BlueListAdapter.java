package com.bradevo.kanoopos.ui.adapter;

/**
 * Bluetooth devices found by a printer scan. Only its row type is used: PrintUtils keeps the MAC
 * address of the printer it picks.
 */
public class BlueListAdapter {

    /**
     * One discovered device: its name and its MAC address.
     */
    public static class BlueItem {
        private String name;
        private String mac;

        public BlueItem(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        public String getMac() {
            return mac;
        }
    }
}
