// Stand-in for the Baidu location SDK: the address part of a fix (country, city, district).
package com.baidu.location;

/**
 * Holds only country, city and district, where the SDK's Address also carries parts such as
 * province and street.
 */
public final class Address {
    public final String country;
    public final String city;
    public final String district;

    private Address(Builder builder) {
        this.country = builder.country;
        this.city = builder.city;
        this.district = builder.district;
    }

    public static class Builder {
        private String country;
        private String city;
        private String district;

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
