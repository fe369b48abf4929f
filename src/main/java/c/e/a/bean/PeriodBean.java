/*
 * Plain holder for cycle settings: duration and period are compared against day offsets, last is a
 * yyyy/MM/dd date string, and toString prints all five fields.
 */
package c.e.a.bean;

public class PeriodBean {
    public int duration;
    public int period;
    public String last;
    public String birth;
    public String firstUse;

    @Override
    public String toString() {
        return "PeriodBean{" +
                "duration=" + duration +
                ", period=" + period +
                ", last='" + last + '\'' +
                ", birth='" + birth + '\'' +
                ", firstUse='" + firstUse + '\'' +
                '}';
    }
}
