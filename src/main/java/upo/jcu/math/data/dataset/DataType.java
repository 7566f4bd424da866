package upo.jcu.math.data.dataset;

import java.io.Serializable;

/**
 * Types of data
 *
 */
public enum DataType implements Serializable {

    /**
     * data has numerical values
     */
    NUMERICAL,
    /**
     * data has categorical values
     */
    CATEGORICAL,
    /**
     * data has categorical values but in a numerical representation
     */
    NUMERICAL_CATEGORICAL,
    /**
     * data has no type
     */
    NOT_SET;
}
