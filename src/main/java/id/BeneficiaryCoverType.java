/*
 * Declares eight constants whose ordinals run from 0 for NONE to 7 for BOOK_APPOINTMENT. Adding,
 * removing or reordering one shifts the ordinals that the mapping table depends on.
 */
package id;

/**
 * The journey a dashboard menu entry starts; it also tells the cards screen which journey it serves.
 * The order is fixed: LandingNavigationListener.WhenMappings indexes its table by these ordinals.
 */
public enum BeneficiaryCoverType {
    NONE,
    BENEFITS,
    SEE_DOCTOR,
    NEARBY_HOSPITALS,
    VIEW_DEPENDANTS,
    LINK_CARD,
    HEALTH_CHECK,
    BOOK_APPOINTMENT
}
