package pellevan.saypromo.ads

/**
 * The side of the screen a control is placed on.
 */
sealed interface Side

class LeftSide : Side

class RightSide : Side
