package pac1.Bean.monitors.dto;

public class TechInfoDTO {
}
