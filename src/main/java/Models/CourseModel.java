package Models;

/**
 * One course schedule row: the schedule table's columns are Date, Time, Course, Faculty and
 * Duration.
 */
public class CourseModel {
    private String course, date, time, faculty, duration;

    public CourseModel(String course, String date, String time, String faculty, String duration) {
        this.course = course;
        this.date = date;
        this.time = time;
        this.faculty = faculty;
        this.duration = duration;
    }

    public String getCourse() {
        return course;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getDuration() {
        return duration;
    }
}
