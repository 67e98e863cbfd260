package com.calverex.smart.personal.core;

/**
 * The personal centre's privacy functions; business makes their cloud requests.
 */
public class PersonalPrivacyCoreImpl {
    private final PersonalPrivacyBusiness business = new PersonalPrivacyBusiness();

    public PersonalPrivacyBusiness getBusiness() {
        return business;
    }
}
