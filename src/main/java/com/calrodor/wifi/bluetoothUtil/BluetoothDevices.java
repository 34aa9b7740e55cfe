/*
 * Holds a list of Bluetooth device names seen on car audio systems: model names, brand names and
 * generic head-unit labels. The list lives in the single cars field. setCars can replace it,
 * getGeneralList refills it with 72 built-in names, and getCars returns whatever was stored last.
 */
package com.calrodor.wifi.bluetoothUtil;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevices {

    /**
     * Null until setCars or getGeneralList assigns it, so getCars can return null on a new
     * instance.
     */
    private List<String> cars;

    public List<String> getCars() {
        return cars;
    }

    public void setCars(List<String> cars) {
        this.cars = cars;
    }

    /**
     * Each call builds a new list, stores it in cars in place of anything setCars put there, and
     * returns that same list. Changes a caller makes to the result therefore show through getCars.
     */
    public List<String> getGeneralList() {
        cars = new ArrayList<>();
        cars.add("Audi MMI");
        cars.add("AVANTE");
        cars.add("MINI");
        cars.add("SPORTAGE");
        cars.add("TIVOLI");
        cars.add("BMW");
        cars.add("MB Bluetooth");
        cars.add("CAR M_MEDIA");
        cars.add("SMart CONNECT");
        cars.add("My Audio");
        cars.add("CAR AUDIO");
        cars.add("GMusicConnect");
        cars.add("Chevrolet MyLink");
        cars.add("MY CAR");
        cars.add("MORNING");
        cars.add("K3");
        cars.add("K5");
        cars.add("SOUL");
        cars.add("Starex");
        cars.add("G80");
        cars.add("Jaguar F-PACE");
        cars.add("My Volvo Car");
        cars.add("i30");
        cars.add("SONATA");
        cars.add("GRANDEUR");
        cars.add("GENESIS");
        cars.add("ASLAN");
        cars.add("ACCENT");
        cars.add("SYNC");
        cars.add("MY MURANO");
        cars.add("Range Rover");
        cars.add("IONIQ");
        cars.add("EQ900");
        cars.add("smart Media-System");
        cars.add("MY-CAR");
        cars.add("MAXIMA");
        cars.add("RAYEV");
        cars.add("Veloster");
        cars.add("My V40");
        cars.add("My V60");
        cars.add("My S60");
        cars.add("Honda HFT");
        cars.add("i40");
        cars.add("VW Phone");
        cars.add("Volkswagen");
        cars.add("Touch Screen");
        cars.add("TUCSON");
        cars.add("Uconnect");
        cars.add("FORTE");
        cars.add("MAXCRUZ");
        cars.add("SANTAFE");
        cars.add("CARNIVAL");
        cars.add("PRIDE");
        cars.add("Chevy MyLink");
        cars.add("S-Link");
        cars.add("LT255");
        cars.add("ELANTRA");
        cars.add("My XC60");
        cars.add("My XC90");

        // There are no exact duplicates in the list. Near variants such as MY CAR and MY-CAR, or
        // Chevrolet MyLink and Chevy MyLink, are separate entries, and entries keep insertion
        // order.
        cars.add("TOYOTA");
        cars.add("CAR");
        cars.add("KIA");
        cars.add("LEXUS");
        cars.add("Jaguar");
        cars.add("MY TOUCH");
        cars.add("SUBARU");
        cars.add("AD 4H");
        cars.add("HandsFreeLink");
        cars.add("PCM");
        cars.add("Porsche");
        cars.add("Mazda");
        cars.add("SKODA");

        return cars;
    }
}
