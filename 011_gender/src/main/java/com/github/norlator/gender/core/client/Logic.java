package com.github.norlator.gender.core.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;

/** Implementations for certain important decision making functions. */
public final class Logic {

  /**
   * Given the username of a player, discern the age to display for them; with
   * <i>serverPriority</i> set on the client configuration the temp profile's age
   * comes first, otherwise the listed profile's age; if neither is set, the
   * default age from the client configuration is used.
   *
   * @return the age to display for this player
   */
  public static EnumAge getVisibleAge(String username, String uuid, boolean isSelf, boolean isDrawnOnGenderGui) {
    // special condition - when our own profile is shown inside the gender GUI, the own profile is used directly
    if (isSelf && isDrawnOnGenderGui) {
      // self profile
      PlayerProfile self = Gender.client().getListManager().getOrCreate(username, "" + uuid, isSelf);

      // getOrCreate means a profile is returned even if none is listed yet. String concatenation
      // turns a null uuid into the text "null".
      return self.getAge();
    }
    // see if we have a valid listed age (checks for set age)
    PlayerProfile c = Gender.client().getListManager().get(username, uuid);
    // An UNSET value counts the same as having no profile.
    boolean isSetC = c != null && !c.getAge().equals(EnumAge.UNSET);
    // see if we have a valid client-temp age (checks for set age)
    PlayerProfile t = Gender.client().tempMgr.get(username, uuid);
    boolean isSetT = t != null && !t.getAge().equals(EnumAge.UNSET);
    // missing or unset cases are delegated to the client's config file
    if (Config.serverPriority.value) {
      if (isSetT) {
        return t.getAge();// if valid, return client-temp
      } else if (isSetC) {
        return c.getAge();
      }
    } else {
      if (isSetC) {
        return c.getAge();// if valid, return listed
      } else if (isSetT) {
        return t.getAge();
      }
    }
    return Config.defaultPlayerAge.getValue();
  }

  /**
   * Identical to {@link #getVisibleAge(String, String, boolean, boolean)},
   * except with gender-related information.
   */
  public static EnumGender getVisibleGender(String username, String uuid, boolean isSelf, boolean isDrawnOnGenderGui) {
    // special condition - when our own profile is shown inside the gender GUI, the own profile is used directly
    if (isSelf && isDrawnOnGenderGui) {
      // self profile
      PlayerProfile self = Gender.client().getListManager().getOrCreate(username, "" + uuid, isSelf);
      return self.getGender();
    }
    // see if we have a valid listed gender
    PlayerProfile c = Gender.client().getListManager().get(username, uuid);
    boolean isSetC = c != null && !c.getGender().equals(EnumGender.UNSET);
    // see if we have a valid client-temp profile
    PlayerProfile t = Gender.client().tempMgr.get(username, uuid);
    boolean isSetT = t != null && !t.getGender().equals(EnumGender.UNSET);
    // missing or unset cases are delegated to the client's config file
    if (Config.serverPriority.value) {
      if (isSetT) {
        return t.getGender();// if valid, return client-temp
      } else if (isSetC) {
        return c.getGender();
      }
    } else {
      if (isSetC) {
        return c.getGender();// if valid, return listed
      } else if (isSetT) {
        return t.getGender();
      }
    }
    return Config.defaultPlayerGender.getValue();
  }

  /**
   * Identical to {@link #getVisibleAge(String, String, boolean, boolean)}, except with model-related information.
   */
  public static EnumModel getVisibleModel(String username, String uuid, boolean isSelf, boolean isDrawnOnGenderGui) {
    // special condition - when our own profile is shown inside the gender GUI, the own profile is used directly
    if (isSelf && isDrawnOnGenderGui) {
      // self profile
      PlayerProfile self = Gender.client().getListManager().getOrCreate(username, "" + uuid, isSelf);
      return self.getModel();
    }
    // see if we have a valid listed model (checks for set model)
    PlayerProfile c = Gender.client().getListManager().get(username, uuid);
    boolean isSetC = c != null && !c.getModel().equals(EnumModel.UNSET);
    // see if we have a valid client-temp model (checks for set model)
    PlayerProfile t = Gender.client().tempMgr.get(username, uuid);
    boolean isSetT = t != null && !t.getModel().equals(EnumModel.UNSET);
    // missing or unset cases are delegated to the client's config file
    if (Config.serverPriority.value) {
      if (isSetT) {
        return t.getModel();// if valid, return client-temp
      } else if (isSetC) {
        return c.getModel();
      }
    } else {
      if (isSetC) {
        return c.getModel();// if valid, return listed
      } else if (isSetT) {
        return t.getModel();
      }
    }
    return Config.defaultPlayerModel.getValue();
  }

  /**
   * Builds a colored gender symbol to show with a name, shaded by age.
   *
   * @return A decorated string, or an empty string if the player gender was not
   * MALE or FEMALE
   */
  public static String getNameDecor(EnumAge age, EnumGender gender) {
    String r = "";
    if (gender == EnumGender.MALE) { // male
      // Adults get the darker shade. CHILD and UNSET get the lighter one. §r resets the formatting
      // so the name after the symbol keeps its own colour.
      r = age == EnumAge.ADULT ? "§3♂§r" : "§b♂§r";
    } else if (gender == EnumGender.FEMALE) { // female
      r = age == EnumAge.ADULT ? "§5♀§r" : "§d♀§r";
    }
    return r;
  }

  /**
   * Decides from the entity id whether a zombie counts as female, when zombie
   * genders are enabled.
   */
  public static boolean isZombieFemale(double entityId) {
    // Ids of zero or below are never female, and neither is any zombie when the option is off.
    if (entityId <= 0 || !Config.zombieGenders.getValue()) {
      return false;
    } else {
      // Every third positive id counts as female, for example 3, 6 and 9. Whole-number doubles
      // give an exact remainder.
      return entityId % 3 == 0;
    }
  }

}
