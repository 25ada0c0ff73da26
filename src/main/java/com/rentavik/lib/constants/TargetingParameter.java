/*
 * Defines the string keys and values for client targeting parameters: a generic key set and value
 * set, then per-network key sets for Admob, Inmobi, Jumptap, Millennial and Medialets, some with
 * their own value spellings. The classes hold only constants, and TargetingParameter itself cannot
 * be instantiated.
 */
package com.rentavik.lib.constants;

/**
 * Client targeting parameters.
 */
public final class TargetingParameter {

    public static final String KEY = "clientTargetingParams";
    public static final String REJECT_USER_TARGETING = "rejectUserTargeting";
    /**
     * Has the same text, "YES", as Constants.YES.
     */
    public static final String REJECT_USER_TARGETING_YES = "YES";

    /**
     * The key which can be used in {@link TargetingParameter} model.
     */
    public static class Key {
        /**
         * Generic keys; several share their text with network keys, e.g. COUNTRY is "country" here
         * and in both Inmobi and Jumptap.
         */
        public static final String AREA_CODE = "areaCode";
        /**
         * The text is "martial", and Millennial.Keys.MARTIAL and the Value MARTIAL_ constants use
         * the same spelling, so an exact string match must use it too.
         */
        public static final String MARTIAL = "martial";
        public static final String EDUCATION_TYPE = "educationType";
        public static final String ETHNICITY_TYPE = "ethnicityType";
        public static final String INCOME = "income";
        public static final String POSTAL_CODE = "postalCode";
        public static final String KEY_WORDS = "keyWords";
        public static final String COUNTRY = "country";
        public static final String GENDER = "gender";
        /**
         * The text is "adultContent", the same as Jumptap.Keys.ADULT_CONTENT; the Value
         * ADULT_CONTENT_ constants belong with this key by name.
         */
        public static final String ADULT_CNTENT = "adultContent";
        /**
         * Same text as Inmobi.Keys.DATE_OF_BIRTH, whereas Admob uses "birthday" for its own key.
         */
        public static final String DATE_OF_BIRTH = "dateOfBirth";
    }

    /**
     * Values are grouped by a prefix naming their category, and the same text can occur in more
     * than one category: "other" for both EDUCATION_OTHER and ETHNICITY_OTHER, and "none" for both
     * EDUCATION_NONE and ETHNICITY_NONE. A value string alone therefore does not show which
     * category it belongs to.
     */
    public static class Value {
        public static final String ADULT_CONTENT_ONLY = "only";
        public static final String ADULT_CONTENT_NOT_ALLOWED = "notAllowed";
        public static final String ADULT_CONTENT_ALLOWED = "allowed";
        /**
         * Same text as Admob.Values.MALE_GENDER, while Jumptap spells genders as "m" and "f".
         */
        public static final String GENDER_MALE = "male";
        public static final String GENDER_FEMALE = "female";
        public static final String GENDER_UNKNOWN = "unknown";
        public static final String EDUCATION_BACHELOR = "bachelor";
        public static final String EDUCATION_DOCTOR = "doctor";
        public static final String EDUCATION_HIGHSCHOOL = "highschool";
        public static final String EDUCATION_IN_COLLEGE = "inCollege";
        public static final String EDUCATION_ASSOCIATE = "associate";
        public static final String EDUCATION_MASTER = "master";
        public static final String EDUCATION_SOME_COLLEGE = "someCollege";
        public static final String EDUCATION_PROFESSIONAL = "professional";
        public static final String EDUCATION_OTHER = "other";
        public static final String EDUCATION_NONE = "none";
        public static final String ETHNICITY_ASIAN = "asian";
        public static final String ETHNICITY_BLACK = "black";
        public static final String ETHNICITY_HISPANIC = "hispanic";
        public static final String ETHNICITY_MIXED = "mixed";
        public static final String ETHNICITY_NATIVE_AMERICAN = "nativeAmerican";
        public static final String ETHNICITY_WHITE = "white";
        public static final String ETHNICITY_OTHER = "other";
        public static final String ETHNICITY_INDIAN = "indian";
        public static final String ETHNICITY_MIDDLE_EASTERN = "middleEastern";
        public static final String ETHNICITY_PACIFIC_ISLANDER = "pacificIslander";
        public static final String ETHNICITY_NONE = "none";
        public static final String MARTIAL_SINGLE = "single";
        public static final String MARTIAL_RELATIONSHIP = "relationship";
        public static final String MARTIAL_ENGAGED = "engaged";
        public static final String MARTIAL_SWINGER = "swinger";
        public static final String MARTIAL_DIVORCED = "divorced";
    }

    /**
     * Admob keys; GENDER and KEY_WORDS share their text with the generic keys, while BIRTHDAY
     * differs from the generic "dateOfBirth".
     */
    public static class Admob {
        public static class Keys {
            public static final String IS_INTERSTITIAL = "isInterstitial";
            public static final String AD_SIZE = "adSize";
            public static final String TEST_DEVICE_ID = "testDeviceId";
            public static final String SUPRESS_AUTOREFRESH = "supressAutorefresh";
            public static final String PUB_ID = "pubID";
            public static final String KEY_WORDS = "keyWords";
            public static final String BIRTHDAY = "birthday";
            public static final String GENDER = "gender";
        }

        public static class Values {
            public static final String MALE_GENDER = "male";
        }
    }

    /**
     * Inmobi reuses the generic text for income, areaCode, postalCode, dateOfBirth, ethnicityType,
     * educationType and country, but differs elsewhere, e.g. "keywords" here versus "keyWords" in
     * Key, and "genderType" versus "gender". It also adds keys with no generic counterpart, such
     * as city, state and age.
     */
    public static class Inmobi {
        public static class Keys {
            public static final String KEYWORDS_KEY = "keywords";
            public static final String INTERESTS_KEY = "interests";
            public static final String ID_TYPE = "idType";
            public static final String ID_TYPE_VALUE = "idTypeValue";
            public static final String DEVICE_ID_MASK = "deviceIdMask";
            public static final String SEARCH_STRING = "searchString";
            public static final String INCOME_KEY = "income";
            public static final String AREA_CODE = "areaCode";
            public static final String POSTAL_CODE = "postalCode";
            public static final String CITY = "city";
            public static final String STATE = "state";
            public static final String AGE = "age";
            public static final String DATE_OF_BIRTH = "dateOfBirth";
            public static final String GENDER_TYPE = "genderType";
            public static final String ETHNICITY_TYPE = "ethnicityType";
            public static final String EDUCATION_TYPE = "educationType";
            public static final String COUNTRY = "country";
        }
    }

    public static class Jumptap {
        public static class Keys {
            public static final String POSTAL_CODE = "postalCode";
            public static final String LANGUAGE = "language";
            public static final String HHI = "hhi";
            public static final String ADULT_CONTENT = "adultContent";
            public static final String GENDER = "gender";
            public static final String AGE = "age";
            public static final String COUNTRY = "country";
        }

        /**
         * Single-letter gender values; there is no counterpart to Value.GENDER_UNKNOWN.
         */
        public static class Values {
            public static final String GENDER_MALE = "m";
            public static final String GENDER_FEMALE = "f";
            
        }
    }
    
    /**
     * Millennial keys differ from the generic ones in several spellings, e.g. "zip" instead of
     * "postalCode", "ethnicity" instead of "ethnicityType", "education" instead of "educationType"
     * and "keywords" instead of "keyWords"; latitude and longitude have no generic key.
     */
    public static class Millennial {
        public static class Keys {
            public static final String AGE = "age";
            public static final String GENDER = "gender";
            public static final String INCOME = "income";
            public static final String ZIP = "zip";
            public static final String MARTIAL = "martial";
            public static final String ETHNICITY = "ethnicity";
            public static final String ORIENTATION = "orientation";
            public static final String KEYWORDS = "keywords";
            public static final String CHILDREN = "children";
            public static final String POLITICS = "politics";
            public static final String EDUCATION = "education";
            public static final String LATITUDE = "latitude";
            public static final String LONGITUDE = "longitude";
        }

        /**
         * Every constant here except EDUCATION_UNKNOWN shares its name with a Value constant but
         * not its text, e.g. EDUCATION_DOCTOR is "phd" here and "doctor" in Value, and
         * ETHNICITY_BLACK is "afroamerican" versus "black". Some differ only in case, such as
         * "nativeamerican" versus "nativeAmerican", so a case-sensitive comparison treats them as
         * different.
         */
        public static class Values {
            public static final String EDUCATION_UNKNOWN = "unknown";
            public static final String EDUCATION_DOCTOR = "phd";
            public static final String EDUCATION_MASTER = "masters";            
            public static final String ETHNICITY_BLACK ="afroamerican";
            public static final String ETHNICITY_NATIVE_AMERICAN ="nativeamerican";
            public static final String ETHNICITY_MIDDLE_EASTERN ="middleeastern";
            public static final String ETHNICITY_PACIFIC_ISLANDER ="pacificislander";
        }
    }

    /**
     * None of the Medialets keys has a counterpart in Key.
     */
    public static class Medialets {
        public static class Keys {
            public static final String SLOT_KEYWORDS = "slotKeywords";
            public static final String BLOCKED_KEYWORDS = "blockedKeywords";
            public static final String SLOT_NAME = "slotName";
        }
    }

    /**
     * Constructor.
     */
    private TargetingParameter() {
    }
}
