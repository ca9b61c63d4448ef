package unnamed;

/**
 * Has no fields or methods and exists only as a type.
 */
class ReservedPlaceholder {}
